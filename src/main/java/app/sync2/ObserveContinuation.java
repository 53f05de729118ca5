/*
 * Holds the resume state for CardSourceObserver.observe. It stores the resume value in input and
 * re-enters observe with two null arguments and this continuation.
 */
package app.sync2;

public final class ObserveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object input;
    public CardSourceObserver previous;
    public final CardSourceObserver owner;
    public int stateBits;

    public ObserveContinuation(CardSourceObserver observer, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = observer;
    }

    @Override
	public Object invokeSuspend(Object obj) {
        this.input = obj;
        // tells the suspend function it is being resumed
        this.stateBits |= Integer.MIN_VALUE;
        Object object = this.owner.observe(null, null, this);
        // A returned suspend marker means observe suspended again, so it is passed up without
        // boxing.
        return object == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? object : app.coroutines.ResultBox.box(object);
    }
}
