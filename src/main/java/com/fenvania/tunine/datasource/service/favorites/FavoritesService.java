package com.fenvania.tunine.datasource.service.favorites;

import com.fenvania.tunine.datasource.PageResult;
import com.fenvania.tunine.datasource.Result;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Description  收藏夹相关服务
 */
public interface FavoritesService {

    /**
     * 对收藏夹进行列表拉取
     *
     * @param userId 用户ID
     * @param page   页码
     * @return 分页结果
     */
    @GET("v1/favorites/getList")
    Call<PageResult<FavoritesVO>> list(@Query("userId") Long userId,
                                       @Query("page") String page);

    /**
     * 创建收藏夹
     *
     * @param dto 收藏夹相关实体
     * @return 唯一结果
     */
    @POST("v1/favorites/create")
    Call<Result> create(@Body FavoritesDTO dto);

    /**
     * 更新收藏夹
     *
     * @param dto 收藏夹相关实体
     * @return 唯一结果
     */
    @POST("v1/favorites/update")
    Call<Result> update(@Body FavoritesDTO dto);

    /**
     * 删除收藏夹
     *
     * @param dto 收藏夹相关实体
     * @return 唯一返回结果
     */
    @POST("v1/favorites/delete")
    Call<Result> delete(@Body FavoritesDTO dto);

    /**
     * 加入收藏夹
     *
     * @param dto 收藏夹相关实体
     * @return 唯一返回结果
     */
    @POST("v1/favorites/join")
    Call<Result> join(@Body FavoritesJoinDTO dto);

    /**
     * 移出收藏夹
     *
     * @param dto 收藏夹相关实体
     * @return 唯一返回结果
     */
    @POST("v1/favorites/remove")
    Call<Result> remove(@Body FavoritesJoinDTO dto);

    /**
     * 获取收藏夹信息
     *
     * @param favoritesId 收藏夹ID
     * @return 收藏夹信息
     */
    @GET("v1/favorites/getInfo")
    Call<Result<FavoritesVO>> getInfo(@Query("favoritesId") Long favoritesId);
}
