/*
 * Holds the session string and the expiry value returned by the captcha pre-check. Both are stored
 * as given, and expires stays null when it is absent.
 */
package com.fenvania.tunine.datasource.service.captcha;

// 判断用的SessionId
public class PrepareCaptchaBody {
    private String captcha_session;
    private Long expires;

    public String getCaptcha_session() {
        return captcha_session;
    }

    public void setCaptcha_session(String captcha_session) {
        this.captcha_session = captcha_session;
    }

    public Long getExpires() {
        return expires;
    }

    public void setExpires(Long expires) {
        this.expires = expires;
    }
}
