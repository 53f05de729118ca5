/*
 * Continuation frame for RequestRetrier.handleTimeout that keeps the SocketTimeoutException across
 * suspension.
 */
package app.sync4;

import kotlin.coroutines.Continuation;

import java.net.SocketTimeoutException;

public final class TimeoutSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SocketTimeoutException timeout;
    public Object result;
    public int label;
    public final RequestRetrier owner;

    public TimeoutSyncContinuation(RequestRetrier requestRetrier, Continuation continuation) {
        super(continuation);
        this.owner = requestRetrier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks a resumption and calls handleTimeout again with null arguments, so the saved
        // timeout field carries the exception.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleTimeout(null, null, this);
    }
}
