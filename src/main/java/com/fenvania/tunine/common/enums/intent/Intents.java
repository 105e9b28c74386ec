/*
 * Maps each in-app link target to its path, and offers helpers to read query parameters from such
 * a link and to move between activities.
 */
package com.fenvania.tunine.common.enums.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 应用内链接 tunine://app/&lt;path&gt;?&lt;key&gt;=&lt;value&gt; 的路径
 */
public enum Intents {
    URL("/url"),
    TAG_INFO("/tag"),
    MEMBERS_INFO("/members"),
    SEARCH_KEYWORDS("/search"),
    INFO_FAVORITES("/favorites"),
    INFO_USER("/user"),
    INFO_ALBUM("/album");

    private final String path;

    Intents(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * 链接参数，不存在时为null
     */
    public static String getString(Uri uri, String key) {
        // Returns the decoded value of the first parameter with that key.
        return uri.getQueryParameter(key);
    }

    /**
     * 链接参数转long
     *
     * @throws IllegalAccessException 参数不存在或不是数字
     */
    public static long getLong(Uri uri, String key) throws IllegalAccessException {
        try {
            // ?id=42 gives 42. A missing id passes null, and Long.parseLong(null) also throws
            // NumberFormatException, so both cases end in the same exception.
            return Long.parseLong(uri.getQueryParameter(key));
        } catch (NumberFormatException e) {
            throw new IllegalAccessException(key + "参数错误");
        }
    }

    /**
     * 打开页面并关闭当前页面
     */
    public static void startAndFinish(Context ctx, Class<?> activity) {
        ctx.startActivity(new Intent(ctx, activity));
        // The new activity is started before the current one finishes.
        finishActivity(ctx);
    }

    public static void finishActivity(Context ctx) {
        // Other contexts, such as an application context, are left alone.
        if (ctx instanceof Activity) {
            ((Activity) ctx).finish();
        }
    }
}
