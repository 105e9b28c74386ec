package com.just.agentweb;

/**
 * Stand-in for AgentWeb's WebViewClient (com.just.agentweb, not served by Maven Central): the
 * platform client the app subclasses.
 */
public class WebViewClient extends android.webkit.WebViewClient {
}
