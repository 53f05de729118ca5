/*
 * Suspension frame for SyncStatusCollector.onSyncEvent. Resuming records the value, sets the top
 * bit of resumeState, and calls onSyncEvent again with a null first argument and this frame.
 */
package app.sync;

public final class SyncEventContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SyncStatusCollector owner;
    public Object result;
    public final SyncStatusCollector host;
    public int resumeState;

    public SyncEventContinuation(SyncStatusCollector syncStatusCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.host = syncStatusCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return this.host.onSyncEvent(null, this);
    }
}
