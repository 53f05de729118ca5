/*
 * Continuation frame for RequestOwner.setup. Its fields for the idle UI state, params, service,
 * customer and last result persist across suspensions. When resumed, it stores the value in
 * result, sets the sign bit of stateBits and calls setup again with a null argument and this
 * frame.
 */
package payments;

import app.focus.UiStateIdle;

import kotlin.coroutines.Continuation;

import gm.Customer;

import rn.RequestOwner;

public final class SetupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public UiStateIdle idleState;
    public int stateBits;
    public PaymentParams params;
    public RequestOwner service;
    public Object result;
    public Customer customer;
    public final RequestOwner owner;

    public SetupContinuation(RequestOwner paymentService, Continuation continuation) {
        super(continuation);
        this.owner = paymentService;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.setup(null, this);
    }
}
