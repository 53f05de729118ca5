/*
 * Keeps the resume state for ValueCollector.refreshSubscriptions, not for a repository; resumption
 * stores the result, flags label and calls refreshSubscriptions on owner again.
 */
package app.donations;

import app.flow2.ValueCollector;

public final class RefreshSubscriptionsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ValueCollector savedOwner;
    public Object result;
    public int label;

    public final ValueCollector owner;

    public RefreshSubscriptionsContinuation(ValueCollector valueCollector, kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.owner = valueCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.refreshSubscriptions(null, this);
    }
}
