package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's UiError (com.tencent.tauth, not served by Maven Central); the app reads
 * none of its members.
 */
public class UiError {
}
