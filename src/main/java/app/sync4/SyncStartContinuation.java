/*
 * Continuation frame for SyncTasks.syncUserPopups that holds only the resumed value and a label.
 */
package app.sync4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.Continuation;

public final class SyncStartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;

    public SyncStartContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Resuming sets the label's sign bit and calls the static syncUserPopups with this frame
        // as its only argument.
        this.label |= Integer.MIN_VALUE;
        SyncTasks instance = SyncTasks.INSTANCE;
        return SyncTasks.syncUserPopups(this);
    }
}
