package com.bumptech.glide;

import app.loading.Failure;
import app.loading.LoadState;
import app.loading.Success;

/**
 * Merged static helpers of the app that the build placed in this package.
 */
public final class e_2 {
    /** LoadState.isFinished: a load has finished once it succeeded or failed. */
    public static boolean v(LoadState state) {
        return state instanceof Success || state instanceof Failure;
    }

    /** LoadState.isReady: only a successful load is ready. */
    public static boolean w(LoadState state) {
        return state instanceof Success;
    }
}
