/*
 * Shows the order list as a paged, pull-to-refresh list of TradeVO rows built on
 * BasePageLoadActivity. getCall supplies the trade-list request for a page, getAdapter supplies a
 * new TradeItemAdapter, and onCreate only sets the title and the layout before starting a refresh.
 */
package com.fenvania.tunine.platform.user;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvania.tunine.adapter.recycler.member.TradeItemAdapter;
import com.fenvania.tunine.common.listview.DividerItemDecorations;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.datasource.PageResult;
import com.fenvania.tunine.datasource.service.trade.TradeService;
import com.fenvania.tunine.datasource.service.trade.TradeVO;
import com.fenvania.tunine.platform.BasePageLoadActivity;

import java.util.HashMap;

import retrofit2.Call;

public class TradeListActivity extends BasePageLoadActivity<TradeVO, TradeItemAdapter> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单列表");
        // A vertical linear layout with a divider between rows.
        binding.content.singleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.content.singleRecyclerView.addItemDecoration(new DividerItemDecorations());
        // Starts the first load with the refresh animation, so the list fills without the user
        // pulling it.
        binding.content.singleRecyclerRefreshView.autoRefresh();
    }

    @Override
    protected Call<PageResult<TradeVO>> getCall(HashMap<String, String> paramMaps) {
        TradeService tradeService = Retrofit2Builder.get(TradeService.class);
        // The request is built from getParamMaps(), the parameters kept by the base activity.
        return tradeService.getTradeList(getParamMaps());
    }

    @Override
    protected TradeItemAdapter getAdapter() {
        return new TradeItemAdapter();
    }
}
