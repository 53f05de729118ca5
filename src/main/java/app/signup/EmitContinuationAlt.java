/*
 * Resumes a suspended emit on the held collector by storing the resume result, setting label's top
 * bit, and calling emit again with this frame as its continuation.
 */
package app.signup;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import gp.c0_2;

public final class EmitContinuationAlt extends ContinuationImpl {
    public Object result;

    public int label;
    public final c0_2 collector;

    public EmitContinuationAlt(c0_2 collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
