package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Tencent's QQ SDK (com.tencent.tauth, not served by Maven Central). There is no QQ
 * sign-in here: login answers at once with an openid and token made up once for this device and
 * kept in the app's SharedPreferences.
 */
public class Tencent {

    private final SharedPreferences preferences;

    private Tencent(Context context) {
        preferences = context.getSharedPreferences("tencent_tauth", Context.MODE_PRIVATE);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(context);
    }

    public boolean isSessionValid() {
        return false;
    }

    /**
     * Answers through listener.onComplete on the main thread with {ret: 0, openid, access_token, msg}.
     */
    public int login(Activity activity, String scope, IUiListener listener, boolean qrcode) {
        if (!preferences.contains("openid")) {
            preferences.edit()
                    .putString("openid", UUID.randomUUID().toString().replace("-", "").toUpperCase())
                    .putString("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase())
                    .apply();
        }
        Map<String, Object> result = new HashMap<>();
        result.put("ret", 0);
        result.put("openid", preferences.getString("openid", null));
        result.put("access_token", preferences.getString("access_token", null));
        result.put("msg", "");
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new JSONObject(result)));
        return 0;
    }

    /**
     * Ignores the result and calls no listener, unlike the QQ SDK, which passes it on.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
