/*
 * Holds the resume state for CardSourceObserver.refresh. Each resume records its value, flags
 * stateBits and calls refresh(null, this).
 */
package app.sync2;

public final class RefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final CardSourceObserver owner;
    public int stateBits;

    public RefreshContinuation(CardSourceObserver observerVar, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = observerVar;
    }

    @Override
	public Object invokeSuspend(Object obj) {
        this.result = obj;
        // tells the suspend function it is being resumed
        this.stateBits |= Integer.MIN_VALUE;
        Object object = this.owner.refresh(null, this);
        // Returns the suspend marker unchanged, otherwise the result wrapped by ResultBox.box.
        return object == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? object : app.coroutines.ResultBox.box(object);
    }
}
