/*
 * Shows a paged list of app messages under the title "系统推荐". The page-load base class receives the
 * request from getCall and the row adapter from getAdapter, and its results arrive as a PageResult
 * of AppMessageVO.
 */
package com.fenvania.tunine.platform.app;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvania.tunine.adapter.recycler.app.AppMessageAdapter;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.datasource.PageResult;
import com.fenvania.tunine.datasource.service.album.AppMessageVO;
import com.fenvania.tunine.datasource.service.app.AppService;
import com.fenvania.tunine.platform.BasePageLoadActivity;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 应用消息列表
 */
public class AppMessageActivity extends BasePageLoadActivity<AppMessageVO, AppMessageAdapter> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("系统推荐");
        binding.content.singleRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Starts a refresh as soon as the screen is created, so the first page loads without the
        // user pulling down.
        binding.content.singleRecyclerRefreshView.autoRefresh();
    }

    @Override
    protected Call<PageResult<AppMessageVO>> getCall(HashMap<String, String> params) {
        // Builds a new Retrofit call each time it is asked, passing the given params map straight
        // to getMessage.
        return Retrofit2Builder.get(AppService.class).getMessage(params);
    }

    @Override
    protected AppMessageAdapter getAdapter() {

        return new AppMessageAdapter();
    }

}
