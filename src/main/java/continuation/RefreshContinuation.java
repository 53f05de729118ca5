/*
 * Resume point for PreviewContentFive.refresh: invokeSuspend keeps the incoming result, marks
 * label's top bit and re-enters refresh with this object. It returns COROUTINE_SUSPENDED as it is,
 * or the value wrapped by ResultBox.box.
 */
package continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutines.ResultBox;

public final class RefreshContinuation extends ContinuationImpl {
    public Object result;
    public final PreviewContentFive this$0;
    public int label;

    public RefreshContinuation(PreviewContentFive previewContentFive, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = previewContentFive;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets just the sign bit, so the lower label bits survive.
        this.label |= Integer.MIN_VALUE;
        Object refresh = this.this$0.refresh(null, null, false, this);
        if (refresh == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return refresh;
        }
        return ResultBox.box(refresh);
    }
}
