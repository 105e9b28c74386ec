/*
 * Adds the session token to the user info; it has only a getter, and nothing here sets it.
 */
package com.fenvania.tunine.datasource.service.user;

/**
 * 当前登录用户，session_token随每个请求发送
 */
public class LoginUserVO extends UserInfoVO {
    private String session_token;

    public String getSession_token() {
        return session_token;
    }
}
