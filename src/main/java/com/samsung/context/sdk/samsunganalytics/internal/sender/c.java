package com.samsung.context.sdk.samsunganalytics.internal.sender;

import android.content.Context;
import android.util.Log;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * The analytics log sender's static helpers. c(message): reports a failed check of the analytics calls on release builds, where it must not throw.
 * S(context): whether Hilt's fragment getContext fix is turned off (the Hilt fragments read it when they attach).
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

    public static boolean S(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
