package app.sync4;

import continuation.Continuation2;
import coroutine.SuspendContinuation;

import retrofit2.Response;

/**
 * Saved frame for syncCurrentEarnings. It holds the response and locals between suspensions.
 */
public final class SyncStepBContinuation extends SuspendContinuation {
    public Response response;
    public Object first;
    public Object result;
    public int label;

    public SyncStepBContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        SyncTasks instance = SyncTasks.INSTANCE;
        return SyncTasks.syncCurrentEarnings(this);
    }
}
