/*
 * Reads the analytics session saved in a SavedStateHandle when closed and, for a tracked session,
 * clears the global SessionTracking.enabled flag.
 */
package app.lifecycle;

import androidx.lifecycle.SavedStateHandle;

import kotlin.NoWhenBranchMatchedException;

/**
 * Turns session tracking off on close when the saved analytics session is a tracked one.
 */
public final class SessionCloser implements AutoCloseable {
    public final SavedStateHandle savedStateHandle;

    public SessionCloser(SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
    }

    @Override
    public void close() {
        // A missing entry under this key yields null, and close then does nothing.
        SessionState state = savedStateHandle.get("STRIPE_ANALYTICS_LOCAL_SESSION");
        if (state != null) {
            if (state instanceof TrackedSessionState) {
                SessionTracking.enabled = false;
            } else if (!(state instanceof UntrackedSessionState)) {
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
