package app.flow4;

import app.flow.CollectorDispatcher;

/**
 * Continuation for CollectorDispatcher.emit. Unlike the store continuations, it wraps an kotlin.coroutines.Continuation.
 */
public final class FlowEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;

    public final CollectorDispatcher dispatcher;

    public FlowEmitContinuation(CollectorDispatcher dispatcher, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed from this continuation.
        this.label |= 0x80000000;
        // Hands this object back with the flagged label. The null value carries nothing.
        return dispatcher.emit(null, this);
    }
}
