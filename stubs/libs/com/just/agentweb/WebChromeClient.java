package com.just.agentweb;

/**
 * Stand-in for AgentWeb's WebChromeClient (com.just.agentweb, not served by Maven Central): the
 * platform client the app subclasses.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
