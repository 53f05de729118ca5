/*
 * Holds the resume state for CardSourceObserver.confirm, with a key string and a previous observer
 * beside the resume value. invokeSuspend re-enters confirm with this object and null for its other
 * two arguments.
 */
package app.sync2;

public final class ConfirmContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String key;
    public Object result;
    public CardSourceObserver previous;
    public final CardSourceObserver owner;
    public int stateBits;

    public ConfirmContinuation(CardSourceObserver cardSourceObserver, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = cardSourceObserver;
    }

	@Override
	public Object invokeSuspend(Object object) {
		this.result = object;
		// tells the suspend function it is being resumed
		this.stateBits |= Integer.MIN_VALUE;
		Object object2 = this.owner.confirm(null, null, this);
		// Returning the marker as it is keeps the coroutine suspended; a finished result goes
		// through ResultBox.box.
		if (object2 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
			return object2;
		}
		return app.coroutines.ResultBox.box(object2);
	}
}
