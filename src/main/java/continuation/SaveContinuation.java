/*
 * Resume point for PreviewContentFive.save: invokeSuspend stores the result, sets label's top bit
 * and calls save again with this object. It returns COROUTINE_SUSPENDED unchanged, or the
 * completed value through ResultBox.box.
 */
package continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutines.ResultBox;

public final class SaveContinuation extends ContinuationImpl {
    /**
     * savedKey and savedSource are public fields that this class itself never reads or assigns.
     */
    public String savedKey;
    public PreviewContentFive savedSource;
    public Object result;
    public final PreviewContentFive this$0;
    public int label;

    public SaveContinuation(PreviewContentFive previewContentFive, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = previewContentFive;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object save = this.this$0.save(null, null, null, this);
        if (save == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return save;
        }
        return ResultBox.box(save);
    }
}
