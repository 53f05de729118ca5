/*
 * Suspension frame for LogFacade.confirm. Its fields hold the request, payment method, session and
 * owner across a suspension. invokeSuspend re-enters confirm with null arguments and this frame,
 * and label selects the step where it continues.
 */
package app.payment;

import calls.Request;

import kotlin.coroutines.Continuation;

import models.SelectedItem;

public final class ConfirmContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * A mutable saved local; the resume itself goes through the final owner2.
     */
    public LogFacade owner;
    public Request request;
    public SelectedItem paymentMethod;
    public app.payments.core.NotificationItem session;
    public Object result;
    public int label;
    public final LogFacade owner2;

    public ConfirmContinuation(LogFacade owner, Continuation continuation) {
        super(continuation);
        this.owner2 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner2.confirm(null, null, null, this);
    }
}
