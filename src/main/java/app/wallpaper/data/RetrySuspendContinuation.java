/*
 * Holds the suspended state of a call to CommonHelpers.awaitWithTimeout. Resuming stores the
 * result, flags the label and calls awaitWithTimeout again with this continuation. A
 * COROUTINE_SUSPENDED return is passed through as is; any other value is boxed before returning.
 */
package app.wallpaper.data;

import app.ads.CommonHelpers;

import app.coroutines.ResultBox;

public final class RetrySuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlin.jvm.functions.Function0 function;
    public Object result;
    public int label;

    public RetrySuspendContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit signals re-entry, so awaitWithTimeout resumes from the saved state instead
        // of starting a new call.
        this.label |= Integer.MIN_VALUE;
        Object awaitWithTimeout = CommonHelpers.awaitWithTimeout(null, 0L, null, this);
        return awaitWithTimeout == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? awaitWithTimeout : ResultBox.box(awaitWithTimeout);
    }
}
