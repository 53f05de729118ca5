/*
 * Holds the resume state for CardSourceObserver.pause. invokeSuspend stores the resume value and
 * calls pause(false, this), so the flag passed on resume is always false.
 */
package app.sync2;

public final class PauseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final CardSourceObserver owner;
    public int stateBits;

    public PauseContinuation(CardSourceObserver cardSourceObserver, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = cardSourceObserver;
    }

	@Override
	public Object invokeSuspend(Object object) {
		this.result = object;
		// tells the suspend function it is being resumed
		this.stateBits |= Integer.MIN_VALUE;
		Object object2 = this.owner.pause(false, this);
		// A suspension passes through; any other result is boxed by ResultBox.box.
		if (object2 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
			return object2;
		}
		return app.coroutines.ResultBox.box(object2);
	}
}
