/*
 * Holds the resume state for MatchAssetPredicate.lookup. On each resume it stores the value, flags
 * stateBits and re-enters lookup with six null arguments and itself.
 */
package app.sync2;

public final class LookupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final MatchAssetPredicate owner;
    public int stateBits;

    public LookupContinuation(MatchAssetPredicate assetPredicate, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = assetPredicate;
    }

    @Override
	public Object invokeSuspend(Object obj) {
        this.result = obj;
        // tells the suspend function it is being resumed
        this.stateBits |= Integer.MIN_VALUE;
        Object object = this.owner.lookup(null, null, null, null, null, null, this);
        // Any result other than the suspend marker is wrapped by ResultBox.box before it is
        // returned.
        return object == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? object : app.coroutines.ResultBox.box(object);
    }
}
