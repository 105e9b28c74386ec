/*
 * Shows recommended users in a paged two-column grid. BasePageLoadActivity supplies the paging
 * parameters to getCall, which fetches each page from UserService.getList, and
 * UserRecommendedAdapter draws the rows. The first load starts from onCreate.
 */
package com.fenvania.tunine.platform.user;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenvania.tunine.adapter.recycler.user.UserRecommendedAdapter;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.datasource.PageResult;
import com.fenvania.tunine.datasource.service.user.UserService;
import com.fenvania.tunine.datasource.service.user.UserVO;
import com.fenvania.tunine.platform.BasePageLoadActivity;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 推荐用户列表
 */
public class UserRecommendedActivity extends BasePageLoadActivity<UserVO, UserRecommendedAdapter> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("推荐用户");
        // With two columns, items 0 and 1 sit side by side and items 2 and 3 fill the next line.
        binding.content.singleRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Starts the first page load after the layout manager is set, since the grid lays out
        // nothing without one.
        binding.content.singleRecyclerRefreshView.autoRefresh();
    }

    @Override
    protected Call<PageResult<UserVO>> getCall(HashMap<String, String> params) {
        // The base class's params map is passed unchanged to getList.
        return Retrofit2Builder.get(UserService.class).getList(params);
    }

    @Override
    protected UserRecommendedAdapter getAdapter() {
        return new UserRecommendedAdapter();
    }
}
