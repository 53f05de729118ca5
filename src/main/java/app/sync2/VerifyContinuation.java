/*
 * Holds the resume state for CardSourceObserver.verify, keeping a boolean flag and a previous
 * observer. invokeSuspend re-enters verify(null, null, false, null, this), passing false for its
 * boolean argument.
 */
package app.sync2;

public final class VerifyContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean flag;
    public Object result;
    public CardSourceObserver previous;
    public final CardSourceObserver owner;
    public int stateBits;

    public VerifyContinuation(CardSourceObserver cardSourceObserver, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = cardSourceObserver;
    }

	@Override
	public Object invokeSuspend(Object object) {
		this.result = object;
		// tells the suspend function it is being resumed
		this.stateBits |= Integer.MIN_VALUE;
		Object object2 = this.owner.verify(null, null, false, null, this);
		// Only a result that is not the suspend marker is boxed with ResultBox.box.
		if (object2 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
			return object2;
		}
		return app.coroutines.ResultBox.box(object2);
	}
}
