/*
 * Holds the resume state for CardSourceObserver.prepare, which takes only a continuation.
 * invokeSuspend saves the value, sets the high bit of stateBits and calls prepare(this).
 */
package app.sync2;

public final class PrepareContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public CardSourceObserver previous;
    public final CardSourceObserver owner;
    public int stateBits;

    public PrepareContinuation(CardSourceObserver cardSourceObserver, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = cardSourceObserver;
    }

	@Override
	public Object invokeSuspend(Object object) {
		this.result = object;
		// tells the suspend function it is being resumed
		this.stateBits |= Integer.MIN_VALUE;
		Object object2 = this.owner.prepare(this);
		// Only a result that is not the suspend marker is wrapped by ResultBox.box.
		if (object2 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
			return object2;
		}
		return app.coroutines.ResultBox.box(object2);
	}
}
