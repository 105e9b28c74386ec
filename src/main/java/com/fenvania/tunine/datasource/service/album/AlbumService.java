package com.fenvania.tunine.datasource.service.album;

import com.fenvania.tunine.datasource.PageResult;
import com.fenvania.tunine.datasource.Result;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Description  步隅相簿相关服务
 */
public interface AlbumService {

    /**
     * 获取步隅相簿合集信息
     *
     * @return 步隅相簿合集信息
     */
    @GET("v1/album/collect")
    Call<Result<AlbumCollect>> collect();

    /**
     * 拉取步隅相簿信息
     *
     * @param requestParams 必要请求参数
     * @return 步隅相簿信息
     */
    @GET("v1/album/pull")
    Call<PageResult<AlbumVO>> pull(@QueryMap HashMap<String, String> requestParams);

    /**
     * 拉取相册结果根据关键字查询
     *
     * @param albumName 相册名称
     * @param page      页码
     * @return 相册信息
     */
    @GET("v1/album/pull")
    Call<PageResult<AlbumVO>> pull(@Query("keywords") String albumName,
                                   @Query("page") String page);

    /**
     * 拉取详情
     *
     * @return 分页体
     */
    @GET("v1/album/pull")
    Call<PageResult<AlbumVO>> pull(@Query("userId") Long userId,
                                   @Query("keywords") String albumName,
                                   @Query("page") String page);

    /**
     * 拉取详情
     *
     * @return 分页体
     */
    @GET("v1/album/pull")
    Call<PageResult<AlbumVO>> pull(@Query("userId") Long userId,
                                   @Query("page") String page);

    /**
     * 获取相簿信息
     *
     * @param albumId 相簿ID
     * @return 相簿信息
     */
    @GET("v1/album/getInfo")
    Call<Result<AlbumInfoVO>> getInfo(@Query("albumId") Long albumId);

    /**
     * 创建相簿
     *
     * @param dto 相簿数据载体
     * @return 唯一结果
     */
    @POST("v1/album/create")
    Call<Result> create(@Body AlbumCreateDTO dto);

    /**
     * 更新相簿
     *
     * @param dto 相簿数据载体
     * @return 唯一结果
     */
    @POST("v1/album")
    Call<Result> update(@Body AlbumCreateDTO dto);

    /**
     * 删除相簿
     *
     * @param dto 相簿数据载体
     * @return 唯一结果
     */
    @POST("v1/album/delete")
    Call<Result> delete(@Body AlbumCreateDTO dto);

    /**
     * 转移相簿
     *
     * @param dto 相簿转移载体
     * @return 唯一结果
     */
    @POST("v1/photo/shift/album")
    Call<Result> shiftAlbum(@Body ShiftAlbumDTO dto);
}
