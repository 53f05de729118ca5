/*
 * Stand-in for SafeDK's Logger (the SafeDK SDK is not served): SafeDK's instrumentation logs the SDK
 * calls that the app makes; here each message goes to logcat under the tag "SafeDK".
 */
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
