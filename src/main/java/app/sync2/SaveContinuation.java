/*
 * Holds the resume state for CardSourceObserver.save, whose only argument is the continuation.
 * invokeSuspend stores the value, flags stateBits and calls save(this).
 */
package app.sync2;

public final class SaveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final CardSourceObserver owner;
    public int stateBits;

    public SaveContinuation(CardSourceObserver cardSourceObserver, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = cardSourceObserver;
    }

    @Override
	public Object invokeSuspend(Object obj) {
        this.result = obj;
        // tells the suspend function it is being resumed
        this.stateBits |= Integer.MIN_VALUE;
        Object object = this.owner.save(this);
        // The suspend marker passes through; a completed result is wrapped by ResultBox.box.
        return object == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? object : app.coroutines.ResultBox.box(object);
    }
}
