/*
 * Resume point for PreviewContentFive.fetch: each invokeSuspend records the result, sets label's
 * top bit and re-enters fetch with this object. It returns COROUTINE_SUSPENDED as it is, or the
 * completed value through ResultBox.box.
 */
package continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutines.ResultBox;

public final class FetchContinuation extends ContinuationImpl {
    /**
     * savedKey and savedSource are public and are neither read nor written anywhere in this class.
     */
    public String savedKey;
    public PreviewContentFive savedSource;
    public Object result;
    public final PreviewContentFive this$0;
    public int label;

    public FetchContinuation(PreviewContentFive previewContentFive, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = previewContentFive;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetch = this.this$0.fetch(null, null, false, this);
        if (fetch == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetch;
        }
        return ResultBox.box(fetch);
    }
}
