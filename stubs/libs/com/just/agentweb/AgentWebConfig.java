package com.just.agentweb;

import android.content.Context;

/**
 * Stand-in for AgentWeb's AgentWebConfig (com.just.agentweb, not served by Maven Central).
 */
public class AgentWebConfig {

    /**
     * Does nothing: the stand-in keeps no cache of its own, and the app calls this off the main
     * thread too, where no WebView may be touched.
     */
    public static void clearDiskCache(Context context) {
    }
}
