package com.bumptech.glide;

import app.loading.Failure;
import app.loading.LoadState;
import app.loading.Success;

/**
 * The load-state checks of the app (merged app code that the build placed in this package).
 */
public final class LoadStates {
    /** LoadState.isFinished: a load has finished once it succeeded or failed. */
    public static boolean isFinished(LoadState state) {
        return state instanceof Success || state instanceof Failure;
    }

    /** LoadState.isReady: only a successful load is ready. */
    public static boolean isReady(LoadState state) {
        return state instanceof Success;
    }
}
