package com.fenvania.tunine.datasource.service.photo;

import com.fenvania.tunine.datasource.PageResult;
import com.fenvania.tunine.datasource.Result;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Photo endpoints; paged lists come back as PageResult and single objects as Result.
 */
public interface PhotoService {

    /**
     * 获取拓展信息
     *
     * @param query type:PhotoExpandType
     * @return PhotoExpandVO
     */
    @GET("v1/photo/expand/get")
    Call<Result<PhotoExpandVO>> getExpandGet(@QueryMap HashMap<String, String> query);

    /**
     * 获取图片列表
     *
     * @return PhotoStatusesVO
     */
    @GET("v1/photo/timeline")
    Call<PageResult<PhotoStatusesVO>> getPhotoStatuses(@QueryMap HashMap<String, String> query);


    /**
     * 推送本地图片
     *
     * @param info LocalPushPhotoDTO
     * @return Result
     */
    @POST("v1/photo/push")
    Call<Result> pushPhoto(@Body LocalPushPhotoDTO info);

    /**
     * 计数器
     *
     * @param info PhotoIncrDTO
     * @return Result
     */
    @POST("v1/photo/incr")
    Call<Result> incr(@Body PhotoIncrDTO info);

    /**
     * 获取下载地址
     *
     * @param photoId photoId值
     * @return PhotoStatusesVO
     */
    @GET("v1/photo/download/{photoStatusesId}")
    Call<Result<PhotoStatusesVO>> getDownloadURL(@Path("photoStatusesId") Long photoId);

    /**
     * 获取图片信息
     *
     * @param photoId photoId值
     * @return PhotoStatusesVO
     */
    @GET("v1/photo/getInfo/{photoStatusesId}")
    Call<Result<PhotoStatusesVO>> getInfo(@Path("photoStatusesId") Long photoId);

    /**
     * 寻找相似的图片
     *
     * @param fingerprint 图片指纹
     * @param page        页数
     * @return SimilarVO
     */
    @GET("v1/photo/seek/similar")
    Call<PageResult<SimilarVO>> seekSimilar(@Query("fingerprint") String fingerprint, @Query("page") String page);

    /**
     * 获取传输的服务信息
     * @param transfer FetchCollectDTO
     * @return Result
     */
    @POST("v1/photo/fetch/transfer")
    Call<Result> fetchTransfer(@Body FetchCollectDTO transfer);
}
