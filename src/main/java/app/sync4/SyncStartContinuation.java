package app.sync4;

import continuation.Continuation2;
import coroutine.SuspendContinuation;

/**
 * Saved frame for syncUserPopups.
 */
public final class SyncStartContinuation extends SuspendContinuation {
    public Object result;
    public int label;

    public SyncStartContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        SyncTasks instance = SyncTasks.INSTANCE;
        return SyncTasks.syncUserPopups(this);
    }
}
