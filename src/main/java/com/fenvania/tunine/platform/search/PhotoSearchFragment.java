/*
 * Runs BaseLoadFragment's shared paged loading for one search keyword, adding it as the keywords
 * request parameter once the view exists and starting the first refresh in firstLoad.
 */
package com.fenvania.tunine.platform.search;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenvania.tunine.platform.main.push.load.BaseLoadFragment;

public class PhotoSearchFragment extends BaseLoadFragment {
    private String keywords;

    public PhotoSearchFragment() {
    }

    public PhotoSearchFragment(String keywords) {
        Bundle arguments = new Bundle();
        arguments.putString("keywords", keywords);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no bundle was set, so this relies on the keyword
        // constructor or a restored bundle.
        keywords = requireArguments().getString("keywords");
    }

    public String getKeywords() {
        return keywords;
    }

    /**
     * Only changes the field; the request parameter was already added in onViewCreated and is not
     * updated here.
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 添加关键词参数
        putParam("keywords", keywords);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void firstLoad() {
        super.firstLoad();
        // 主动执行刷新获取首页数据
        binding.singleRecyclerRefreshView.autoRefresh();
    }
}
