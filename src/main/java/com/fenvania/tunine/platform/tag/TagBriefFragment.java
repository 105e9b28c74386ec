package com.fenvania.tunine.platform.tag;

import android.os.Bundle;
import android.view.View;

import com.fenvania.tunine.platform.main.push.load.BaseLoadFragment;

/**
 * Recommended tab of the tag detail page; it loads items filtered by tag text, with no sort
 * parameter.
 */
public class TagBriefFragment extends BaseLoadFragment {

    private final String tagName;

    public TagBriefFragment(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // String.valueOf turns a null tag name into the text "null" instead of failing.
        putParam("tagText", String.valueOf(tagName));
        binding.singleRecyclerRefreshView.autoRefresh();
    }

}
