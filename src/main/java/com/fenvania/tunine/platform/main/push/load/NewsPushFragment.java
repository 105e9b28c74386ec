/*
 * Latest-statuses feed: the constructor puts the NEW sort into the request parameters, and
 * firstLoad starts an auto refresh that loads page 1 through onRefresh.
 */
package com.fenvania.tunine.platform.main.push.load;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvania.tunine.common.enums.statuses.StatusesSort;

/**
 * 主页Push数据 新闻主页
 */
public class NewsPushFragment extends BaseLoadFragment {


    public NewsPushFragment() {
        // Set in the constructor, so the sort is in place before the first request.
        putParam("sort", StatusesSort.NEW.name());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 生命周期回调父接口
     */
    @Override
    protected void firstLoad() {
        super.firstLoad();
        binding.singleRecyclerRefreshView.autoRefresh();
    }

    /**
     * 生命周期回调父接口
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}
