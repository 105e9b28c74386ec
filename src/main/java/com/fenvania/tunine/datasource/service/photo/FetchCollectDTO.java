/*
 * Write-only request body for saving an outside image into a favorites folder. Callers fill it
 * through setters, and the class offers no getters.
 */
package com.fenvania.tunine.datasource.service.photo;

import java.util.List;

/**
 * 收藏外部图片；imageURL为Base64
 */
public class FetchCollectDTO {
    /**
     * The folder the saved image goes into.
     */
    private Long favoritesId;
    private String fromOrigin;
    private String fromURL;
    private String detail;
    private String title;
    private String imageURL;
    /**
     * The caller's list reference is stored as given, so later changes to that list show up here.
     */
    private List<String> tags;

    public void setFavoritesId(Long favoritesId) {
        this.favoritesId = favoritesId;
    }

    public void setFromOrigin(String fromOrigin) {
        this.fromOrigin = fromOrigin;
    }

    public void setFromURL(String fromURL) {
        this.fromURL = fromURL;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
