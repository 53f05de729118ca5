/*
 * Carries loadVideos state across a suspension. owner keeps the view model between steps and label
 * tracks the resume point. invokeSuspend stores the result and calls loadVideos again with this
 * same object.
 */
package impact.video;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public final ImpactVideosViewModel ownerRef;

    public ImpactVideosViewModel owner;

    public Object result;

    public int label;

    public OwnerContinuation(ImpactVideosViewModel impactVideosViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.ownerRef = impactVideosViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // loadVideos gets this object back, so it can read label and result from it.
        return this.ownerRef.loadVideos(this);
    }
}
