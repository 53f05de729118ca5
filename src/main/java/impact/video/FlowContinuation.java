package impact.video;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds fetchVideos state, including a kotlinx.coroutines.flow.MutableStateFlow flow, across a suspension. Resuming re-enters
 * fetchVideos with this object.
 */
public final class FlowContinuation extends ContinuationImpl {
    public final ImpactVideosViewModel ownerRef;

    public Object result;

    public int label;

    public kotlinx.coroutines.flow.MutableStateFlow flow;

    public FlowContinuation(ImpactVideosViewModel impactVideosViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.ownerRef = impactVideosViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.ownerRef.fetchVideos(this);
    }
}
