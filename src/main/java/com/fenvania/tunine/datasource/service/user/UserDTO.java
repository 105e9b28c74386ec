/*
 * Write-only request body for profile edits and follow actions. Any field left unset stays null.
 */
package com.fenvania.tunine.datasource.service.user;

/**
 * 修改资料、关注、取消关注
 */
public class UserDTO {
    private Long userId;
    private String username;
    private String signature;
    /**
     * Gender is a String here, while UserVO holds it as an Integer, so values must be converted
     * between the two.
     */
    private String gender;
    private String avatar;

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
