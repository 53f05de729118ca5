/*
 * Holds the resume state for MatchAssetPredicate.submit. Each resume saves its value, sets the
 * high bit of stateBits and re-enters submit with six nulls and itself.
 */
package app.sync2;

public final class SubmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final MatchAssetPredicate owner;
    public int stateBits;

    public SubmitContinuation(MatchAssetPredicate assetPredicate, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = assetPredicate;
    }

    @Override
	public Object invokeSuspend(Object obj) {
        this.result = obj;
        // tells the suspend function it is being resumed
        this.stateBits |= Integer.MIN_VALUE;
        Object object = this.owner.submit(null, null, null, null, null, null, this);
        // Boxing is skipped only for the suspend marker, so callers see either that marker or a
        // boxed value.
        return object == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? object : app.coroutines.ResultBox.box(object);
    }
}
