/*
 * Suspension frame for LogFacade.fetch. state keeps an ItemState across a suspension, and
 * invokeSuspend re-enters fetch with null arguments and this frame, relying on label and the saved
 * field.
 */
package app.payment;

import kotlin.coroutines.Continuation;

import models.ItemState;

public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ItemState state;
    public Object result;
    public int label;
    public final LogFacade owner;

    public FetchContinuation(LogFacade owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks a resumed call for the owner's state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, null, this);
    }
}
