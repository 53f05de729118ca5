/*
 * Continuation for a suspended SuspendingSource.upload call. On resume, invokeSuspend keeps the
 * delivered result, marks the resume and calls upload again with all nine real arguments null, so
 * state returns only through this object.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.ResultBox;

public final class SuspendCallResume15 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendingSource this$0;

    public SuspendCallResume15(SuspendingSource suspendingSource, Continuation continuation2) {
        super(continuation2);
        this.this$0 = suspendingSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspending method that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        Object value = this.this$0.upload(null, null, null, null, null, null, null, null, null, this);
        // A suspension marker passes through unchanged; any other value is boxed first.
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : ResultBox.box(value);
    }
}
