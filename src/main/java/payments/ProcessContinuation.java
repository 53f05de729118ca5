/*
 * Continuation frame for RequestOwner.process. Its fields for the customer, payment intent,
 * future-usage choice, params, service and last result stay alive across suspensions of that call.
 * Resuming the frame re-enters process through the owner that was captured when the frame was
 * built.
 */
package payments;

import kotlin.coroutines.Continuation;

import gm.Customer;

import com.stripe.android.model.PaymentIntent;

import rn.RequestOwner;

public final class ProcessContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Customer customer;
    public PaymentIntent intent;
    public SetupFutureUsage method;
    public int stateBits;
    public PaymentParams params;
    public Object result;
    public RequestOwner service;
    public final RequestOwner owner;

    public ProcessContinuation(RequestOwner paymentService, Continuation continuation) {
        super(continuation);
        this.owner = paymentService;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // OR-ing in Integer.MIN_VALUE sets the sign bit of stateBits, which marks the frame as
        // resumed. process is then re-entered with null arguments and this frame, after the
        // resumed value has been stored in result.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.process(null, null, this);
    }
}
