/*
 * Wraps a list of favorites in a single object. The constructor and setter keep the reference they
 * are given, so later changes to that list show through the getter.
 */
package com.fenvania.tunine.datasource.service.favorites;

import java.util.List;

/**
 * Description  收藏夹缓存列表
 */
public class CacheFavoritesList {
    private List<FavoritesVO> favoritesVOList;

    public CacheFavoritesList(List<FavoritesVO> favoritesVOList) {
        this.favoritesVOList = favoritesVOList;
    }

    public List<FavoritesVO> getFavoritesVOList() {
        return favoritesVOList;
    }

    public void setFavoritesVOList(List<FavoritesVO> favoritesVOList) {
        this.favoritesVOList = favoritesVOList;
    }
}
