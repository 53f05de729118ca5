package com.bumptech.glide;

import android.util.Log;

/**
 * App helpers that R8 merged under Glide's package name; each part adds the ones its callers use.
 */
public abstract class f {
    /** Reports a repository error to the log (com.samsung.sree.server.ErrorHandler, kind 0). */
    public static void E(Throwable error) {
        Log.e("Repository", "repository error", error);
    }
}
