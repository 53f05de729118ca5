/*
 * Coroutine continuation for SyncService.runAllSyncs. On resumption it records the result and
 * calls runAllSyncs again with itself.
 */
package app.di;

import com.samsung.sree.SyncService;

import kotlin.coroutines.Continuation;

public final class SyncServiceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int labelState;

    public final SyncService service;

    public SyncService serviceRef;

    public SyncServiceContinuation(SyncService service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells runAllSyncs that it is resuming this continuation instead of
        // starting a fresh call.
        labelState |= Integer.MIN_VALUE;
        return service.runAllSyncs(this);
    }
}
