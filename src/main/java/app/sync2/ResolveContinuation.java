/*
 * Holds the resume state for MatchAssetPredicate.resolve. invokeSuspend stores the resume value,
 * flags stateBits and calls resolve(null, null, this).
 */
package app.sync2;

public final class ResolveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final MatchAssetPredicate owner;
    public int stateBits;

    public ResolveContinuation(MatchAssetPredicate assetPredicate, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = assetPredicate;
    }

    @Override
	public Object invokeSuspend(Object obj) {
        this.result = obj;
        // tells the suspend function it is being resumed
        this.stateBits |= Integer.MIN_VALUE;
        Object object = this.owner.resolve(null, null, this);
        // A suspend marker is returned as it is; anything else is boxed by ResultBox.box.
        return object == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? object : app.coroutines.ResultBox.box(object);
    }
}
