/*
 * Response holder with one value and its getter; nothing here assigns it.
 */
package com.fenvania.tunine.datasource.service.sms;

/**
 * 短信密钥
 */
public class SmsAppSecretVO {
    private String appSecret;

    public String getAppSecret() {
        return appSecret;
    }
}
