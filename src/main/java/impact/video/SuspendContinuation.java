/*
 * Carries onVideoVisible state across a suspension. owner keeps the view model, stage keeps an int
 * between steps, and label keeps the resume point. invokeSuspend stores the result and calls
 * onVideoVisible again with this object, passing 0 as its int argument.
 */
package impact.video;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public final ImpactVideosViewModel ownerRef;

    public ImpactVideosViewModel owner;

    public Object result;

    public int label;

    public int stage;

    public SuspendContinuation(ImpactVideosViewModel impactVideosViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.ownerRef = impactVideosViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.ownerRef.onVideoVisible(0, this);
    }
}
