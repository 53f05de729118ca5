/*
 * Resume point for CoverBoxContent.clear: invokeSuspend stores the incoming result, sets the top
 * bit of label and calls clear again with this object. It returns COROUTINE_SUSPENDED unchanged,
 * or else the value passed through ResultBox.box.
 */
package continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutines.ResultBox;

public final class ClearContinuation extends ContinuationImpl {
    public Object result;
    public final CoverBoxContent this$0;
    public int label;

    public ClearContinuation(CoverBoxContent coverBoxContent, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = coverBoxContent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE changes only the sign bit, so the lower bits of label stay
        // intact.
        this.label |= Integer.MIN_VALUE;
        Object clear = this.this$0.clear(null, null, this);
        if (clear == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return clear;
        }
        return ResultBox.box(clear);
    }
}
