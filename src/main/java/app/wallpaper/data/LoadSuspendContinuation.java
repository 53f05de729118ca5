/*
 * Holds the suspended state of a call to AppUtils.awaitResult. On resume it records the incoming
 * result and re-enters awaitResult with this continuation. It returns the suspend marker
 * unchanged, or otherwise the boxed result.
 */
package app.wallpaper.data;

import app.util.AppUtils;

import app.coroutines.ResultBox;

public final class LoadSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;

    public LoadSuspendContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the resumed call as a re-entry through this continuation
        // rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        Object awaitResult = AppUtils.awaitResult(null, null, null, this);
        return awaitResult == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? awaitResult : ResultBox.box(awaitResult);
    }
}
