package com.fenvania.tunine.datasource.service.sms;

import com.fenvania.tunine.datasource.Result;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 短信接口
 */
public interface SmsService {

    /**
     * 发送短信
     * @param smsSecret 密钥
     * @param loginInfo LoginVerifyDTO
     * @return Result(data => SmsRequestVO)
     */
    @POST("v1/user/sms/sender")
    Call<Result<SmsRequestVO>> senderSms(@Header("tunine_sms_secret") String smsSecret, @Body LoginVerifyDTO loginInfo);

    /**
     * 获取短信密钥
     * @return Result(data => SmsAppSecret)
     */
    @GET("v1/sms/getAppSecret")
    Call<Result<SmsAppSecretVO>> getAppSecret();
}
