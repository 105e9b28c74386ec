/*
 * Retrofit interface with a single GET call to v1/feed/pull that sends the given map as query
 * parameters and reads the body as a Result holding a PushFeedVO.
 */
package com.fenvania.tunine.datasource.service.feed;

import com.fenvania.tunine.datasource.Result;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface FeedService {
    /**
     * 拉取新的秩序
     *
     * @return {@link PushFeedVO}
     */
    @GET("v1/feed/pull")
    Call<Result<PushFeedVO>> pull(@QueryMap HashMap<String, String> query);
}
