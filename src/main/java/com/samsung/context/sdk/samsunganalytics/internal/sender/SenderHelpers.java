package com.samsung.context.sdk.samsunganalytics.internal.sender;

import android.util.Log;

/**
 * The analytics log sender's static helpers. reportFailedCheck(message): reports a failed check of the analytics
 * calls on release builds, where it must not throw.
 */
public final class SenderHelpers {
    private SenderHelpers() {
    }

    public static void reportFailedCheck(String message) {
        Log.e("SamsungAnalytics", message);
    }

    /** The action label of the how-to cards while the feature that they explain is off. */
    public static int turnOnLabel() {
        return com.samsung.sree.R.string.turn_on;
    }
}
