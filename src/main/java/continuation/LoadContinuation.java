/*
 * Resume point for PreviewContentFive.load: invokeSuspend records the incoming result, sets
 * label's top bit and calls load again with this object. It returns COROUTINE_SUSPENDED untouched,
 * or the finished value through ResultBox.box.
 */
package continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutines.ResultBox;

public final class LoadContinuation extends ContinuationImpl {
    /**
     * savedKey, savedSource, savedSuccess and savedValue are public, and this class never reads or
     * writes any of them.
     */
    public String savedKey;
    public PreviewContentFive savedSource;
    public CheckoutSuccess savedSuccess;
    public Object savedValue;
    public Object result;
    public final PreviewContentFive this$0;
    public int label;

    public LoadContinuation(PreviewContentFive previewContentFive, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = previewContentFive;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object load = this.this$0.load(null, null, null, this);
        if (load == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return load;
        }
        return ResultBox.box(load);
    }
}
