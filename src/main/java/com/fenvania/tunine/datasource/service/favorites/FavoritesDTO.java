/*
 * Setter-only request body read by Gson; unset fields stay null and are omitted, so one class
 * serves create, edit and delete calls.
 */
package com.fenvania.tunine.datasource.service.favorites;

/**
 * 创建、修改、删除收藏夹
 */
public class FavoritesDTO {
    private Long favoritesId;
    private String title;
    private String detail;

    public void setFavoritesId(Long favoritesId) {
        this.favoritesId = favoritesId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
