package com.samsung.context.sdk.samsunganalytics.internal.sender;

import android.util.Log;

/**
 * The analytics log sender's static helpers (R8 merged them under this name); each part adds the members that its
 * callers use. c(message): reports a failed check of the analytics calls on release builds, where it must not throw.
 */
public final class c {
    private c() {
    }

    public static void c(String message) {
        Log.e("SamsungAnalytics", message);
    }

    /** f(): the action label of the how-to cards while the feature that they explain is off. */
    public static int f() {
        return com.samsung.sree.R.string.turn_on;
    }
}
