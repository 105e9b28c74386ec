package com.fenvania.tunine.datasource.event.user;

/**
 * Description  用户登出事件
 */
public class UserLogoutEvent {
}
