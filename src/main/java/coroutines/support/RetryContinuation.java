/*
 * Continuation object for a suspend routine in SuspendHelper. Each resume stores the result here
 * and re-enters execute with this same object, so the routine continues from its saved label.
 */
package coroutines.support;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SuspendHelper delegate;
    public int label;
    public Object spilledFirst;
    public Object spilledSecond;
    public Object result;

    public RetryContinuation(SuspendHelper delegate, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        // Stored on this object before re-entry, so the delegate can read it when it resumes.
        this.result = result;
        // Flags the state machine as resumed before re-entering it
        this.label |= Integer.MIN_VALUE;
        return SuspendHelper.execute(this.delegate, this);
    }
}
