/*
 * Holds the resume state for CardSourceObserver.fetch. invokeSuspend saves the resume value, marks
 * stateBits, and calls fetch again with a null first argument and itself.
 */
package app.sync2;

public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public CardSourceObserver previous;
    public final CardSourceObserver owner;
    public int stateBits;

    public FetchContinuation(CardSourceObserver cardSourceObserver, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = cardSourceObserver;
    }

	@Override
	public Object invokeSuspend(Object object) {
		this.result = object;
		// tells the suspend function it is being resumed
		this.stateBits |= Integer.MIN_VALUE;
		Object object2 = this.owner.fetch(null, this);
		// Only the suspend marker skips ResultBox.box, so the caller can still tell a new
		// suspension from a value.
		if (object2 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
			return object2;
		}
		return app.coroutines.ResultBox.box(object2);
	}
}
