package com.fenvania.tunine.datasource.service.captcha;

import com.fenvania.tunine.datasource.Result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Description  人机验证服务
 */
public interface CaptchaService {

    /**
     * 预判断验证码
     *
     * @param token token
     * @param time  时间戳
     * @return 返回判断信息体
     */
    @GET("v1/judge/prehandle")
    Call<Result<PrepareCaptchaBody>> prehandle(@Query("time") long time, @Query("token") String token);

}
