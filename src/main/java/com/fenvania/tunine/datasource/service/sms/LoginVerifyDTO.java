/*
 * Pairs the target phone number with an auth session; it is write-only and filled through setters.
 */
package com.fenvania.tunine.datasource.service.sms;

/**
 * 发送短信验证码
 */
public class LoginVerifyDTO {
    private String authSession;
    private String phoneNumber;

    public void setAuthSession(String authSession) {
        this.authSession = authSession;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
