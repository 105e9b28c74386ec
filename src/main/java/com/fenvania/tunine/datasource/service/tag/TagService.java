/*
 * Retrofit interface for tag lookups. getList returns a paged list of TagTextVO and getInfo
 * returns a single one. Each sends whatever key-value pairs the caller puts in the query map.
 */
package com.fenvania.tunine.datasource.service.tag;

import com.fenvania.tunine.datasource.PageResult;
import com.fenvania.tunine.datasource.Result;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface TagService {

    /**
     * 获取标签列表
     *
     * @param query 查询参数
     * @return PageResult<TagTextVO>
     */
    @GET("v1/tag/getList")
    Call<PageResult<TagTextVO>> getList(@QueryMap HashMap<String, String> query);

    /**
     * 获取信息
     *
     * @param query 查询参数
     * @return Result<TagTextVO>
     */
    @GET("v1/tag/getInfo")
    Call<Result<TagTextVO>> getInfo(@QueryMap HashMap<String, String> query);
}
