/*
 * Read-only record of one favorites folder: its id, text, photo count, update time, the owning
 * user and a cover photo record. The class has getters only, and nothing in it assigns the fields.
 */
package com.fenvania.tunine.datasource.service.favorites;

import com.fenvania.tunine.datasource.service.BaseVO;
import com.fenvania.tunine.datasource.service.photo.PhotoStatusesVO;
import com.fenvania.tunine.datasource.service.user.UserVO;

/**
 * 收藏夹；lastStatues为最近收藏的图片（封面）
 */
public class FavoritesVO extends BaseVO {
    private Long favoritesId;
    private String title;
    private String detail;
    /**
     * The photo count is a String, not a number, so it must be parsed before any arithmetic or
     * numeric comparison.
     */
    private String photoNum;
    private String updatedTime;
    private UserVO from;
    private PhotoStatusesVO lastStatues;

    public Long getFavoritesId() {
        return favoritesId;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getPhotoNum() {
        return photoNum;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public UserVO getFrom() {
        return from;
    }

    public PhotoStatusesVO getLastStatues() {
        return lastStatues;
    }
}
