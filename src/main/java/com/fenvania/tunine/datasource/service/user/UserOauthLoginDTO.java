/*
 * Request body for third-party sign-in: device info plus the provider's access token, open id and
 * channel, all set through setters.
 */
package com.fenvania.tunine.datasource.service.user;

import com.fenvania.tunine.datasource.service.device.DeviceDTO;

/**
 * 第三方登录
 */
public class UserOauthLoginDTO {
    private DeviceDTO mobile;
    private String accessToken;
    private String openId;
    private String channel;

    public void setMobile(DeviceDTO mobile) {
        this.mobile = mobile;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
