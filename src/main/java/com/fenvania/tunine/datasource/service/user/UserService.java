/*
 * Retrofit endpoints for login, profile, user lists, following and messages; each method returns a
 * Call that sends nothing until it is enqueued or executed. Paged lists come back as PageResult
 * and take their filters as a HashMap that Retrofit turns into URL query parameters, the same map
 * type that BaseActivity and BaseFragment build. follow, unfollow, deleteMessage and
 * setMessageRead return a raw Result with no typed data.
 */
package com.fenvania.tunine.datasource.service.user;

import com.fenvania.tunine.datasource.PageResult;
import com.fenvania.tunine.datasource.Result;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface UserService {

   /**
    * The secretKey argument goes out as the appSecret header beside the body.
    */
   @POST("v1/user/sms/newLogin")
   Call<Result<LoginUserVO>> loginSms(@Header("appSecret") String secretKey, @Body UserSmsLoginDTO userDto);

   @POST("v1/user/oauth/login")
   Call<Result<LoginUserVO>> loginOauth2(@Body UserOauthLoginDTO userDto);

   @POST("v1/user/profile")
   Call<Result<UserInfoVO>> setProfile(@Body UserDTO userDto);

   @POST("v1/user/getList")
   Call<PageResult<UserVO>> getList(@QueryMap HashMap<String, String> params);

   @GET("v1/user/profile/{userId}")
   Call<Result<UserInfoVO>> getUserInfo(@Path("userId") Long userId);


   @POST("v1/user/fans/follow")
   Call<Result> follow(@Body UserDTO userDto);

   @POST("v1/user/fans/unfollow")
   Call<Result> unfollow(@Body UserDTO userDto);

   @POST("v1/user/fans/followees")
   Call<PageResult<UserVO>> getFolloweess(@QueryMap HashMap<String, String> params);

   @POST("v1/user/fans/followers")
   Call<PageResult<UserVO>> getFollowers(@QueryMap HashMap<String, String> params);

   /**
    * The only list call sent with GET; the other paged lists use POST with the same kind of query
    * map.
    */
   @GET("v1/user/getMessageList")
   Call<PageResult<UserMessageVO>> getMessageList(@QueryMap HashMap<String, String> params);

   @POST("v1/user/deleteMessage")
   Call<Result> deleteMessage(@Body UserMessageDTO messageDto);

   @POST("v1/user/setMessageRead")
   Call<Result> setMessageRead(@Body UserMessageDTO messageDto);


}
