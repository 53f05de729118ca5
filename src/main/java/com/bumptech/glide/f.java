package com.bumptech.glide;

import android.util.Log;

/**
 * App helpers under Glide's package name.
 */
public abstract class f {
    /** Reports a repository error to the log (com.samsung.sree.server.ErrorHandler, kind 0). */
    public static void E(Throwable error) {
        Log.e("Repository", "repository error", error);
    }
}
