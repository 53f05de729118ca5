/*
 * Suspension frame for HistorySyncWorkManager.doWork. Resuming stores the delivered value in
 * result, sets the top bit of resumeState as the resumption flag, and calls doWork again with this
 * frame.
 */
package app.sync;

import com.samsung.sree.history.domain.HistorySyncWorkManager;

public final class SyncWorkContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final HistorySyncWorkManager manager;
    public Object result;
    public int resumeState;

    public SyncWorkContinuation(HistorySyncWorkManager historySyncWorkManager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.manager = historySyncWorkManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return this.manager.doWork(this);
    }
}
