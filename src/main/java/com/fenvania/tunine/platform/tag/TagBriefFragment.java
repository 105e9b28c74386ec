/*
 * Recommended-tab list for one tag. The name travels in the arguments Bundle so it survives
 * re-creation through the empty constructor; it is read back in onCreate and sent as the tagText
 * param before the first automatic refresh.
 */
package com.fenvania.tunine.platform.tag;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenvania.tunine.platform.main.push.load.BaseLoadFragment;

public class TagBriefFragment extends BaseLoadFragment {

    private String tagName;

    public TagBriefFragment() {
    }

    public TagBriefFragment(String tagName) {
        Bundle arguments = new Bundle();
        arguments.putString("tagName", tagName);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tagName = requireArguments().getString("tagName");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // String.valueOf turns a missing name into the text "null".
        putParam("tagText", String.valueOf(tagName));
        binding.singleRecyclerRefreshView.autoRefresh();
    }

}
