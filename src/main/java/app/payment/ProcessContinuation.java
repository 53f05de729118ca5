/*
 * Suspension frame for RelayHandler.start. stateMachine, request, previousValue and session carry
 * locals across a suspension. invokeSuspend re-enters start on the final owner with null arguments
 * and this frame, so label picks the step.
 */
package app.payment;

import calls.Request;

import kotlin.coroutines.Continuation;

public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * A mutable saved local, separate from the final owner that the resume goes through.
     */
    public RelayHandler stateMachine;
    public Request request;
    public Object previousValue;
    public app.payments.core.NotificationItem session;
    public Object result;
    public int label;
    public final RelayHandler owner;

    public ProcessContinuation(RelayHandler owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.start(null, null, null, this);
    }
}
