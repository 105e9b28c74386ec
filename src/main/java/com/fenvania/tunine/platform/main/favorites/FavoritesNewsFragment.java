/*
 * Loads one favorites collection's photos sorted newest-first as a page of the favorites screen.
 * The id travels in fragment arguments, and onCreate reads it back before onViewCreated sends it,
 * together with the sort, as request parameters and starts a refresh.
 */
package com.fenvania.tunine.platform.main.favorites;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenvania.tunine.common.enums.statuses.StatusesSort;
import com.fenvania.tunine.platform.main.push.load.BaseLoadFragment;

public class FavoritesNewsFragment extends BaseLoadFragment {

    private Long favoritesId;

    /**
     * No-arg constructor the framework uses when it recreates the fragment; the id then comes from
     * the restored arguments.
     */
    public FavoritesNewsFragment() {
    }

    public FavoritesNewsFragment(Long favoritesId) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("favoritesId", favoritesId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        favoritesId = (Long) requireArguments().getSerializable("favoritesId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        putParam("sort", StatusesSort.NEW.name());
        putParam("favoritesId", String.valueOf(favoritesId));
        binding.singleRecyclerRefreshView.autoRefresh();
    }
}
