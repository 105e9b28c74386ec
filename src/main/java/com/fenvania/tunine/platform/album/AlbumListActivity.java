/*
 * Lists recommended albums in a two-column staggered grid. Paging and the adapter lifecycle are
 * left to BasePageLoadActivity, and this class only chooses the request and the adapter type.
 */
package com.fenvania.tunine.platform.album;

import android.os.Bundle;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvania.tunine.adapter.recycler.album.AlbumListAdapter;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.datasource.PageResult;
import com.fenvania.tunine.datasource.service.album.AlbumService;
import com.fenvania.tunine.datasource.service.album.AlbumVO;
import com.fenvania.tunine.platform.BasePageLoadActivity;

import java.util.HashMap;

import retrofit2.Call;

public class AlbumListActivity extends BasePageLoadActivity<AlbumVO, AlbumListAdapter> {
    /**
     * Passes the base class's paging parameters unchanged to the album pull request.
     */
    @Override
    protected Call<PageResult<AlbumVO>> getCall(final HashMap<String, String> paramsMap) {
        return Retrofit2Builder.get(AlbumService.class).pull(paramsMap);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //自定义标题
        setTitle("专辑推荐");
        binding.content.singleRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Starts the first load as soon as the screen is created, through the refresh layout.
        binding.content.singleRecyclerRefreshView.autoRefresh();
    }

    @Override
    protected AlbumListAdapter getAdapter() {
        return new AlbumListAdapter();
    }
}
