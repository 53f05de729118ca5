/*
 * Suspension frame for the static Loader.load, so it holds no owner. response keeps the pending
 * result across a suspension, and invokeSuspend re-enters load with a null argument and this
 * frame.
 */
package app.payment;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.Continuation;

import loading.Loader;

import tasks.PendingResult;

public final class LoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PendingResult response;
    public Object result;
    public int label;

    public LoadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks a resumed call for the loader's state machine
        this.label |= Integer.MIN_VALUE;
        return Loader.load(null, this);
    }
}
