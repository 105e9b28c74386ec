/*
 * Retrofit interface whose only call fetches hot search keywords with a GET to
 * v1/search/getKeywords, returning a Result holding a list of SearchHotVO.
 */
package com.fenvania.tunine.datasource.service.search;

import com.fenvania.tunine.datasource.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SearchService {
    /**
     * 获取热词
     *
     * @return {@link SearchHotVO}
     */
    @GET("v1/search/getKeywords")
    Call<Result<List<SearchHotVO>>> getKeywords();
}
