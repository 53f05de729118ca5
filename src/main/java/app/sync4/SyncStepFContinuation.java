/*
 * Continuation frame for SyncTasks.agreePrivacyPolicy, bound to its SyncTasks instance and saving
 * a response handler.
 */
package app.sync4;

import com.samsung.sree.server.ServerResponseHandler;

import kotlin.coroutines.Continuation;

public final class SyncStepFContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SyncTasks owner;
    public ServerResponseHandler service;
    public Object result;
    public int label;

    public SyncStepFContinuation(SyncTasks syncTasks, Continuation continuation) {
        super(continuation);
        this.owner = syncTasks;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the frame as resumed, then enters agreePrivacyPolicy again on the owning instance
        // with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.agreePrivacyPolicy(this);
    }
}
