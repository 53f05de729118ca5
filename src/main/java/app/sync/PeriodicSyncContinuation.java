/*
 * Suspension frame for HistorySyncScheduler.schedulePeriodicSync, keeping the scheduler in host
 * and an owner reference across suspension.
 */
package app.sync;

public final class PeriodicSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public HistorySyncScheduler owner;
    public Object result;
    public final HistorySyncScheduler host;
    public int resumeState;

    public PeriodicSyncContinuation(HistorySyncScheduler historySyncScheduler, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.host = historySyncScheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        // Calls schedulePeriodicSync again with this same frame once the top bit of resumeState
        // marks it as a resumption.
        return this.host.schedulePeriodicSync(this);
    }
}
