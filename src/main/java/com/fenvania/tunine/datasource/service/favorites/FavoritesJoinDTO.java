/*
 * Setter-only request body pairing a favorites ID with one photo ID; both are null until set, and
 * null fields are omitted.
 */
package com.fenvania.tunine.datasource.service.favorites;

/**
 * 图片加入或移出收藏夹
 */
public class FavoritesJoinDTO {
    private Long favoritesId;
    private Long photoStatusesId;

    public void setFavoritesId(Long favoritesId) {
        this.favoritesId = favoritesId;
    }

    public void setPhotoStatusesId(Long photoStatusesId) {
        this.photoStatusesId = photoStatusesId;
    }
}
