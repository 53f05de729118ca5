package app.sync4;

import continuation.Continuation2;
import coroutine.SuspendContinuation;

/**
 * Saved frame for syncExchangeRate.
 */
public final class SyncStepDContinuation extends SuspendContinuation {
    public Object first;
    public Object second;
    public Object result;
    public int label;

    public SyncStepDContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        SyncTasks instance = SyncTasks.INSTANCE;
        return SyncTasks.syncExchangeRate(this);
    }
}
