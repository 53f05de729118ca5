/*
 * Resume point for PreviewContentFive.sync: stores the result, sets label's top bit and returns
 * whatever sync gives back for this object, with no suspended check and no ResultBox wrapping.
 */
package continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public final PreviewContentFive this$0;
    public int label;

    public SyncContinuation(PreviewContentFive previewContentFive, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = previewContentFive;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sync(null, this);
    }
}
