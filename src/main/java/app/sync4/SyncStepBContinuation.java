/*
 * Continuation frame for SyncTasks.syncCurrentEarnings that saves a Retrofit response and one more
 * object between suspensions.
 */
package app.sync4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.Continuation;

import retrofit2.Response;

public final class SyncStepBContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Response response;
    public Object first;
    public Object result;
    public int label;

    public SyncStepBContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit lets syncCurrentEarnings tell that this frame is being resumed rather than
        // passed in new.
        this.label |= Integer.MIN_VALUE;
        SyncTasks instance = SyncTasks.INSTANCE;
        return SyncTasks.syncCurrentEarnings(this);
    }
}
