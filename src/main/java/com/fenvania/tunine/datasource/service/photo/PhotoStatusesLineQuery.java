/*
 * Carries the filters for a photo timeline request: follower user ID, sort order, tag text,
 * keywords, a starting time, album ID and favourites ID. Each constructor sets only the follower,
 * the sort, or both; every other filter stays null until its setter is called. The class adds no
 * logic of its own, so the request sent depends only on which fields the caller fills in.
 */
package com.fenvania.tunine.datasource.service.photo;

import com.fenvania.tunine.common.enums.statuses.StatusesSort;
import com.fenvania.tunine.datasource.service.BaseQuery;

public class PhotoStatusesLineQuery extends BaseQuery {

    /**
     * 用户ID
     */
    private Long follower;

    /**
     * 排序
     */
    private StatusesSort sort;

    /**
     * 匹配标签文本
     */
    private String tagText;

    /**
     * 匹配关键词
     */
    private String keywords;

    /**
     * 时间从
     */
    private Long from;

    /**
     * 相册ID
     */
    private Long albumId;

    /**
     * 收藏夹ID
     */
    private Long favoritesId;


    /**
     * Only follower is set; sort stays null until setSort is called.
     */
    public PhotoStatusesLineQuery(Long follower) {
        this.follower = follower;
    }

    /**
     * Only sort is set; follower stays null until setFollower is called.
     */
    public PhotoStatusesLineQuery(StatusesSort sort) {
        this.sort = sort;
    }

    /**
     * Sets both follower and sort; the text, time, album and favourites filters still start as
     * null.
     */
    public PhotoStatusesLineQuery(Long follower, StatusesSort sort) {
        this.follower = follower;
        this.sort = sort;
    }

    public Long getFollower() {
        return follower;
    }

    public void setFollower(Long follower) {
        this.follower = follower;
    }

    public StatusesSort getSort() {
        return sort;
    }

    public void setSort(StatusesSort sort) {
        this.sort = sort;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public Long getFrom() {
        return from;
    }

    public void setFrom(Long from) {
        this.from = from;
    }

    public Long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }

    public Long getFavoritesId() {
        return favoritesId;
    }

    public void setFavoritesId(Long favoritesId) {
        this.favoritesId = favoritesId;
    }
}
