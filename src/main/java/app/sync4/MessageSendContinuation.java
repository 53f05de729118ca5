/*
 * Continuation frame for SyncManager.getOrCreateStatus that saves an object and a name across
 * suspension.
 */
package app.sync4;

import kotlin.coroutines.Continuation;

public final class MessageSendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SyncManager owner;
    public Object first;
    public String name;
    public Object result;
    public int label;

    public MessageSendContinuation(SyncManager syncManager, Continuation continuation) {
        super(continuation);
        this.owner = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks a resumption before getOrCreateStatus is called again with null and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getOrCreateStatus(null, this);
    }
}
