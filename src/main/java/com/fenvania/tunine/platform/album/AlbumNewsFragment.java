/*
 * A page of album news that stores the album id in its arguments and restores it in onCreate. Once
 * the view exists it sets the sort and album id as request parameters, leaving the loading to
 * BaseLoadFragment.
 */
package com.fenvania.tunine.platform.album;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenvania.tunine.common.enums.statuses.StatusesSort;
import com.fenvania.tunine.platform.main.push.load.BaseLoadFragment;

public class AlbumNewsFragment extends BaseLoadFragment {
    private Long albumId;

    public AlbumNewsFragment() {
    }

    public AlbumNewsFragment(final Long albumId) {
        Bundle arguments = new Bundle();
        // Kept in arguments so a fragment recreated through the no-arg constructor still gets the
        // id; requireArguments throws if no Bundle was set.
        arguments.putSerializable("albumId", albumId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albumId = (Long) requireArguments().getSerializable("albumId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        putParam("sort", StatusesSort.NEW.name());
        // A null id becomes the text "null" here.
        putParam("albumId", String.valueOf(albumId));
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        binding.singleRecyclerRefreshView.autoRefresh();
    }
}
