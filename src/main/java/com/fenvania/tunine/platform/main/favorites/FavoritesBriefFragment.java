/*
 * Shows the timeline of one favorites folder. The folder id travels in the fragment arguments and
 * is read back in onCreate. In onViewCreated it is put, with a normal sort order, into the load
 * parameters just before the list refreshes itself.
 */
package com.fenvania.tunine.platform.main.favorites;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvania.tunine.common.enums.statuses.StatusesSort;
import com.fenvania.tunine.platform.main.push.load.BaseLoadFragment;

public class FavoritesBriefFragment extends BaseLoadFragment {

    private Long favoritesId;

    public FavoritesBriefFragment() {
    }

    /**
     * The id goes into the arguments Bundle, so a fragment re-created by the system reads it back
     * in onCreate.
     */
    public FavoritesBriefFragment(Long favoritesId){
        super();
        Bundle arguments = new Bundle();
        arguments.putSerializable("favoritesId", favoritesId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, as happens
        // when the no-argument constructor is used on its own.
        favoritesId = (Long) requireArguments().getSerializable("favoritesId");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //筛选本收藏夹的时间线
        putParam("sort", StatusesSort.NORMAL.name());
        // String.valueOf turns a null id into the text "null".
        putParam("favoritesId",String.valueOf(favoritesId));
        binding.singleRecyclerRefreshView.autoRefresh();
    }

}
