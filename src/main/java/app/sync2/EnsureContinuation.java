/*
 * Holds the resume state for the static Preconditions2.ensure. It has no owner, and invokeSuspend
 * returns ensure's result directly, with no check for the suspend marker and no boxing.
 */
package app.sync2;

import app.util.Preconditions2;

public final class EnsureContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public CardSourceObserver previous;
    public int stateBits;

    public EnsureContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

	@Override
	public Object invokeSuspend(Object object) {
		this.result = object;
		// tells the suspend function it is being resumed
		this.stateBits |= Integer.MIN_VALUE;
		return Preconditions2.ensure(null, this);
	}
}
