/*
 * Read-only album data filled from JSON by Gson; getters return fields as received, so any may be
 * null. viewNum arrives as text, not a number.
 */
package com.fenvania.tunine.datasource.service.album;

import com.fenvania.tunine.datasource.service.BaseVO;
import com.fenvania.tunine.datasource.service.user.UserVO;

/**
 * 专辑；statuses为图片数，diffTime为相对时间（如“3天前”）
 */
public class AlbumVO extends BaseVO {
    private Long albumId;
    private String albumName;
    private String albumDetail;
    private String cover;
    private String viewNum;
    private Long statuses;
    private String diffTime;
    private UserVO from;

    public Long getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumDetail() {
        return albumDetail;
    }

    public String getCover() {
        return cover;
    }

    public String getViewNum() {
        return viewNum;
    }

    public Long getStatuses() {
        return statuses;
    }

    public String getDiffTime() {
        return diffTime;
    }

    public UserVO getFrom() {
        return from;
    }

    /**
     * The only setter, so callers can attach or replace the owner after parsing.
     */
    public void setFrom(UserVO from) {
        this.from = from;
    }
}
