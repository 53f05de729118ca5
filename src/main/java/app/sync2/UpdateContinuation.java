/*
 * Holds the resume state for CardSourceObserver.update. invokeSuspend stores the value and returns
 * update(null, false, this) as it is, so the flag on resume is false and the result is never boxed
 * here.
 */
package app.sync2;

public final class UpdateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final CardSourceObserver owner;
    public int stateBits;

    public UpdateContinuation(CardSourceObserver cardSourceObserver, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = cardSourceObserver;
    }

    @Override
	public Object invokeSuspend(Object obj) {
        this.result = obj;
        // tells the suspend function it is being resumed
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.update(null, false, this);
    }
}
