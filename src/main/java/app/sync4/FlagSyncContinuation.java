/*
 * Continuation frame for RequestRetrier.validateResponse that saves a retrier and a boolean flag
 * across suspension.
 */
package app.sync4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.Continuation;

public final class FlagSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public RequestRetrier repository;
    public boolean flag;
    public Object result;
    public int label;
    public final RequestRetrier owner;

    public FlagSyncContinuation(RequestRetrier requestRetrier, Continuation continuation) {
        super(continuation);
        this.owner = requestRetrier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks a resumption and calls validateResponse again with false and this frame; the saved
        // flag field keeps whatever value was stored before the suspension.
        this.label |= Integer.MIN_VALUE;
        return this.owner.validateResponse(false, this);
    }
}
