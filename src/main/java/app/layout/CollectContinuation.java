/*
 * Continuation used while a flow collector's emit is suspended: it keeps the collector, and on
 * resumption it stores the result, sets the sign bit of label (Integer.MIN_VALUE) and calls emit
 * on that same collector again, passing itself.
 */
package app.layout;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector collector;

    public CollectContinuation(FlowCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return this.collector.emit(null, this);
    }
}
