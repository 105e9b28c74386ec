/*
 * Default home feed page: it keeps the base loading behaviour and on first load triggers the
 * refresh layout's auto refresh, which requests page 1 through onRefresh.
 */
package com.fenvania.tunine.platform.main.push.load;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 主页Push数据 默认主页
 */
public class DefaultPushFragment extends BaseLoadFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void firstLoad() {
        super.firstLoad();
        binding.singleRecyclerRefreshView.autoRefresh();
    }
}
