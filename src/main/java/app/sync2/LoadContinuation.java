/*
 * Holds the resume state for CardSourceObserver.load. The resume value goes into input rather than
 * a result field, and invokeSuspend then calls load(null, this).
 */
package app.sync2;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object input;
    public CardSourceObserver previous;
    public final CardSourceObserver owner;
    public int stateBits;

    public LoadContinuation(CardSourceObserver observer, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = observer;
    }

    @Override
	public Object invokeSuspend(Object obj) {
        this.input = obj;
        // tells the suspend function it is being resumed
        this.stateBits |= Integer.MIN_VALUE;
        Object object = this.owner.load(null, this);
        // A suspension is passed through untouched; a completed load is wrapped by ResultBox.box.
        return object == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? object : app.coroutines.ResultBox.box(object);
    }
}
