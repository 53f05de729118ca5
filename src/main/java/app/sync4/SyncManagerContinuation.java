/*
 * Continuation through which SyncManager.syncFullEndpoints resumes: each resumption stores the
 * result and re-enters syncFullEndpoints with this object.
 */
package app.sync4;

public final class SyncManagerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final SyncManager caller;
    public Object result;
    public int label;

    public SyncManagerContinuation(SyncManager caller, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.caller = caller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit of label is set on every resumption before re-entry.
        label |= Integer.MIN_VALUE;
        return caller.syncFullEndpoints(this);
    }
}
