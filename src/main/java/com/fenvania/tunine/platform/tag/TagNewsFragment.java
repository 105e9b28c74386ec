package com.fenvania.tunine.platform.tag;

import android.os.Bundle;
import android.view.View;

import com.fenvania.tunine.platform.main.push.load.BaseLoadFragment;

/**
 * Newest tab of the tag detail page: the same tag text filter as the recommended tab, plus
 * sort=NEW.
 */
public class TagNewsFragment extends BaseLoadFragment {

    private final String tagName;

    public TagNewsFragment(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // String.valueOf turns a null tag name into the text "null" instead of failing.
        putParam("tagText", String.valueOf(tagName));
        putParam("sort", "NEW");
        binding.singleRecyclerRefreshView.autoRefresh();
    }
}
