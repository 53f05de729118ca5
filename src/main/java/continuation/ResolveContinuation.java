/*
 * Resume point for PreviewContentFive.resolve: invokeSuspend saves the incoming result, marks
 * label's top bit and calls resolve again with this object. It passes COROUTINE_SUSPENDED straight
 * back, or the finished value through ResultBox.box.
 */
package continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutines.ResultBox;

public final class ResolveContinuation extends ContinuationImpl {
    public Object result;
    public final PreviewContentFive this$0;
    public int label;

    public ResolveContinuation(PreviewContentFive previewContentFive, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = previewContentFive;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is forced on; whatever the lower bits of label hold is kept.
        this.label |= Integer.MIN_VALUE;
        Object resolve = this.this$0.resolve(null, null, this);
        if (resolve == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return resolve;
        }
        return ResultBox.box(resolve);
    }
}
