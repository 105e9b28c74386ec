/*
 * Routes URI events to handlers kept in a static map keyed by each intent type's path; register
 * adds handlers and sendEvent looks one up by path and runs it.
 */
package com.fenvania.tunine.common.app;

import android.content.Context;
import android.net.Uri;

import com.fenvania.tunine.common.enums.intent.Intents;
import com.fenvania.tunine.common.string.Strings;

import java.util.HashMap;

public class AppIntentRegister {
    private static final HashMap<String, OnIntentCallBack> registers = new HashMap<>();

    public interface OnIntentCallBack {
        boolean onCallBack(Context ctx, Uri uri);
    }


    public static boolean register(Intents type, OnIntentCallBack callBack) {
        if(Strings.isBlank(type.getPath()) || callBack == null) {
            return false;
        }
        // A second registration for the same path replaces the first handler.
        registers.put(type.getPath(), callBack);
        return true;
    }

    public static boolean sendEvent(Context ctx, String path, Uri uri) {
        OnIntentCallBack callBack = registers.get(path);
        // An unknown path reports false, the same result as a handler that declined the event.
        if(callBack == null) {
            return false;
        }
        return callBack.onCallBack(ctx, uri);
    }

}
