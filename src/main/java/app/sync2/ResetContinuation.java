/*
 * Holds the resume state for CardSourceObserver.reset, along with a Marker. invokeSuspend
 * re-enters reset with four nulls and itself and returns whatever reset gives, with no marker
 * check and no boxing.
 */
package app.sync2;

import markers.Marker;

public final class ResetContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public Marker previous;
    public final CardSourceObserver owner;
    public int stateBits;

    public ResetContinuation(CardSourceObserver cardSourceObserver, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = cardSourceObserver;
    }

	@Override
	public Object invokeSuspend(Object object) {
		this.result = object;
		// tells the suspend function it is being resumed
		this.stateBits |= Integer.MIN_VALUE;
		return this.owner.reset(null, null, null, null, this);
	}
}
