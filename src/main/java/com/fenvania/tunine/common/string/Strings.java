/*
 * Static string checks and constants used across the app.
 */
package com.fenvania.tunine.common.string;

/**
 * 字符串工具
 */
public class Strings {

    /**
     * null、空串或只含空白字符
     */
    public static boolean isBlank(CharSequence str) {
        // trim only strips characters up to U+0020, so a full-width space U+3000 counts as
        // content.
        return str == null || str.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }

    /**
     * null或空串
     */
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * 为null时返回默认值
     */
    public static String convertIfNull(Object value, String def) {
        // Non-null values go through String.valueOf, e.g. 5 gives "5".
        return value == null ? def : String.valueOf(value);
    }

    /**
     * 大陆手机号（不含+86）：1开头，第二位3-9，共11位
     */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        // matches needs the whole string: "13812345678" passes, "+8613812345678" and "12812345678"
        // fail.
        return phoneNumber != null && phoneNumber.matches("1[3-9]\\d{9}");
    }

    /**
     * 上传文件的存储目录
     */
    public static String getFilepath() {
        return "tunine";
    }
}
