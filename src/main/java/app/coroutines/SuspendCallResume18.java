/*
 * Continuation for a suspended SuspendingSource.resolve call. On resume, invokeSuspend stores the
 * delivered result, flags the resume and calls resolve again with null arguments, so state comes
 * back only through this object.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.ResultBox;

public final class SuspendCallResume18 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendingSource this$0;

    public SuspendCallResume18(SuspendingSource suspendingSource, Continuation continuation2) {
        super(continuation2);
        this.this$0 = suspendingSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspending method that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        Object value = this.this$0.resolve(null, null, null, this);
        // A suspension marker passes through unchanged; any other value is boxed first.
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : ResultBox.box(value);
    }
}
