/*
 * Core user profile data, which other records such as favorites, topics and messages carry in
 * their from or fromUser fields. Most fields have both a getter and a setter, so a profile already
 * received can be updated in place. userId and region have getters only. The counts and times are
 * kept as text.
 */
package com.fenvania.tunine.datasource.service.user;

import com.fenvania.tunine.datasource.service.BaseVO;

/**
 * 用户基本信息；gender为1时男，其他大于0时女，0或null未设置；计数为字符串
 */
public class UserVO extends BaseVO {
    /**
     * Read-only: with no setter, it cannot change after the object is filled.
     */
    private Long userId;
    private String username;
    private String avatar;
    private String signature;
    /**
     * Check for null before unboxing. Under the class rule, 2 reads as female and 0 as unset.
     */
    private Integer gender;
    /**
     * The expiry is text, not a date type, so comparing it needs parsing.
     */
    private String vipExpireTime;
    /**
     * The counts are Strings, so parse them before doing arithmetic. Compared as text, "9" would
     * rank above "10".
     */
    private String follower;
    private String followee;
    /**
     * A boxed Boolean that can be null; use Boolean.TRUE.equals(followed) instead of unboxing.
     */
    private Boolean followed;
    private String region;
    private String heat;
    private String latelyTime;
    private String statues;
    private String albums;

    public Long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public String getFollower() {
        return follower;
    }

    public void setFollower(String follower) {
        this.follower = follower;
    }

    public String getFollowee() {
        return followee;
    }

    public void setFollowee(String followee) {
        this.followee = followee;
    }

    public Boolean getFollowed() {
        return followed;
    }

    public void setFollowed(Boolean followed) {
        this.followed = followed;
    }

    public String getRegion() {
        return region;
    }

    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    public String getLatelyTime() {
        return latelyTime;
    }

    public void setLatelyTime(String latelyTime) {
        this.latelyTime = latelyTime;
    }

    public String getStatues() {
        return statues;
    }

    public void setStatues(String statues) {
        this.statues = statues;
    }

    public String getAlbums() {
        return albums;
    }

    public void setAlbums(String albums) {
        this.albums = albums;
    }
}
