/*
 * Stand-in for SafeDK's start hook (SafeDK, an SDK monitor that can't be had): only the member that the app calls. The
 * application tells it that its onCreate begins; the stand-in has no SDKs to watch, so it only logs that.
 */
package com.safedk.android.internal;

import android.content.Context;

import com.safedk.android.utils.Logger;

public final class DexBridge {
    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Context context) {
        Logger.d("SafeDK: onCreate of " + context.getClass().getName());
    }
}
