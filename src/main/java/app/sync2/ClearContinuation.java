/*
 * Holds the resume state for CardSourceObserver.clear. invokeSuspend records the value it is
 * resumed with, flags stateBits, and re-enters clear with itself as the only argument.
 */
package app.sync2;

public final class ClearContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public Object previous;
    public final CardSourceObserver owner;
    public int stateBits;

    public ClearContinuation(CardSourceObserver cardSourceObserver, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = cardSourceObserver;
    }

	@Override
	public Object invokeSuspend(Object object) {
		this.result = object;
		// tells the suspend function it is being resumed
		this.stateBits |= Integer.MIN_VALUE;
		Object object2 = this.owner.clear(this);
		// The suspend marker is passed up unboxed so the caller suspends as well; any other result
		// is wrapped by ResultBox.box.
		if (object2 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
			return object2;
		}
		return app.coroutines.ResultBox.box(object2);
	}
}
