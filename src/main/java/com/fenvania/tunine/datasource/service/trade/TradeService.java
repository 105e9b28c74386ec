/*
 * Retrofit endpoints for trades and price plans; each returns a Call that does nothing until the
 * caller enqueues or executes it. All four are POST, yet getTradeList and queryTrade send their
 * map entries as URL query parameters rather than a body.
 */
package com.fenvania.tunine.datasource.service.trade;

import com.fenvania.tunine.datasource.PageResult;
import com.fenvania.tunine.datasource.Result;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface TradeService {


    @POST("v1/trade/createMember")
    Call<Result<CrateTradeMemberVO>> createMember(@Body CrateTradeMemberDTO dto);


    @POST("v1/trade/getTradeList")
    Call<PageResult<TradeVO>> getTradeList(@QueryMap HashMap<String, String> params);

    @POST("v1/trade/queryTrade")
    Call<Result<TradeVO>> queryTrade(@QueryMap HashMap<String, String> params);

    @POST("v1/user/getPricePlanList")
    Call<Result<List<MemberPricePlanVO>>> getPricePlanList();

}
