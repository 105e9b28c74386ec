/*
 * Album tab that gives the shared paged loader this album's id and the normal sort, then refreshes
 * on first load. The id travels in the fragment arguments so it survives re-creation: the
 * one-argument constructor stores it, onCreate reads it back, and onViewCreated adds both query
 * parameters.
 */
package com.fenvania.tunine.platform.album;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenvania.tunine.common.enums.statuses.StatusesSort;
import com.fenvania.tunine.platform.main.push.load.BaseLoadFragment;

/**
 * Recommended tab of an album, listing the album's items in the default order.
 */
public class AlbumBriefFragment extends BaseLoadFragment {
    private Long albumId;

    /**
     * The framework needs this empty constructor to re-create the fragment; the saved arguments
     * come back with it.
     */
    public AlbumBriefFragment() {
    }

    public AlbumBriefFragment(final Long albumId) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("albumId", albumId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments() throws if the fragment was built with the empty constructor and was
        // never given arguments.
        albumId = (Long) requireArguments().getSerializable("albumId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        putParam("sort", StatusesSort.NORMAL.name());
        // String.valueOf on a null albumId gives the text "null", so the id must have been
        // supplied.
        putParam("albumId", String.valueOf(albumId));
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        // Starts a refresh in code once the base first-load step has run.
        binding.singleRecyclerRefreshView.autoRefresh();
    }
}
