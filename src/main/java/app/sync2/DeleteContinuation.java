/*
 * Holds the resume state for CardSourceObserver.delete. Each resume stores its value in result,
 * sets the high bit of stateBits and calls delete(null, this).
 */
package app.sync2;

public final class DeleteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final CardSourceObserver owner;
    public int stateBits;

    public DeleteContinuation(CardSourceObserver observerVar, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = observerVar;
    }

    @Override
	public Object invokeSuspend(Object obj) {
        this.result = obj;
        // tells the suspend function it is being resumed
        this.stateBits |= Integer.MIN_VALUE;
        Object object = this.owner.delete(null, this);
        // Hands back the suspend marker unchanged, otherwise the result of delete wrapped by
        // ResultBox.box.
        return object == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? object : app.coroutines.ResultBox.box(object);
    }
}
