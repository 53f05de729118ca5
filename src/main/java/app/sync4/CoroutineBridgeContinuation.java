/*
 * Continuation frame for ResponseErrorHandler.handleResponseCode that stores only the resumed
 * value and a label.
 */
package app.sync4;

import kotlin.coroutines.Continuation;

public final class CoroutineBridgeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ResponseErrorHandler owner;
    public Object result;
    public int label;

    public CoroutineBridgeContinuation(ResponseErrorHandler responseErrorHandler, Continuation continuation) {
        super(continuation);
        this.owner = responseErrorHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, which lets handleResponseCode take up this frame
        // instead of starting over with the null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleResponseCode(null, null, this);
    }
}
