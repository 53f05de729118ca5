/*
 * Resume frame for the collector's emit. On resume it keeps the result, sets the top bit of label
 * to mark a resume, and re-enters emit with itself, returning whatever emit returns.
 */
package app.signup;

import app.flow.CollectorDispatcher;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;

    public int label;
    public final CollectorDispatcher collector;

    public EmitContinuation(CollectorDispatcher collector, Continuation continuation) {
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
