/*
 * Resume point for CoverBoxContent.update: invokeSuspend records the incoming result, sets label's
 * top bit and re-enters the eight-argument update with this object. It returns COROUTINE_SUSPENDED
 * as it is, or the value through ResultBox.box.
 */
package continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import api.SubscribeClickListener;
import app.coroutines.ResultBox;

public final class UpdateContinuation extends ContinuationImpl {
    /**
     * savedListener and savedSource are public, and this class neither reads nor writes them.
     */
    public SubscribeClickListener savedListener;
    public CoverBoxContent savedSource;
    public Object result;
    public final CoverBoxContent this$0;
    public int label;

    public UpdateContinuation(CoverBoxContent coverBoxContent, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = coverBoxContent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object update = this.this$0.update(null, null, null, null, null, null, null, this);
        if (update == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return update;
        }
        return ResultBox.box(update);
    }
}
