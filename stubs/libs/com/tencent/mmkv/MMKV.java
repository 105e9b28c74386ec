// Stand-in for com.tencent.mmkv.MMKV (the real library needs Android native libraries that cannot
// load under Robolectric). Only the members the app calls; values are kept in the app's
// SharedPreferences, so they survive a restart.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static SharedPreferences preferences;

    public static void initialize(Context context) {
        preferences = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public static MMKV defaultMMKV() {
        return new MMKV();
    }

    public String decodeString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean encode(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * Writes nothing until apply or commit, unlike MMKV, which writes at once.
     */
    public SharedPreferences.Editor putLong(String key, long value) {
        return preferences.edit().putLong(key, value);
    }

    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }
}
