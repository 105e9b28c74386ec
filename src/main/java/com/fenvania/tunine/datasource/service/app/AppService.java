/*
 * Declares three Retrofit GET endpoints: one for the full configuration, one for its OSS section
 * alone, and one for a paged message list. Each returns a Call that does nothing until it is
 * executed or enqueued.
 */
package com.fenvania.tunine.datasource.service.app;

import com.fenvania.tunine.datasource.PageResult;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.service.album.AppMessageVO;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface AppService {

    @GET("v1/app/getConfig")
    Call<Result<AppConfigVO>> getConfig();

    @GET("v1/app/getOSS")
    Call<Result<AppConfigVO.OSS>> getOSS();

    @GET("v1/app/getMessageList")
    Call<PageResult<AppMessageVO>> getMessage(@QueryMap HashMap<String, String> requestParams);
}
