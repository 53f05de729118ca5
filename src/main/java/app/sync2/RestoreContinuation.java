/*
 * Holds the resume state for CardSourceObserver.restore. invokeSuspend records the resume value
 * and returns restore(null, null, this) directly, without checking for the suspend marker or
 * boxing.
 */
package app.sync2;

public final class RestoreContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final CardSourceObserver owner;
    public int stateBits;
    public Object result;

    public RestoreContinuation(CardSourceObserver cardSourceObserver, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = cardSourceObserver;
    }

	@Override
	public Object invokeSuspend(Object object) {
		this.result = object;
		// tells the suspend function it is being resumed
		this.stateBits |= Integer.MIN_VALUE;
		return this.owner.restore(null, null, this);
	}
}
