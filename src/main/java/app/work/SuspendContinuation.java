/*
 * A Kotlin continuation for a suspended Selector.select call. On resume it stores the result, sets
 * the high bit of state, and calls channel.select again with itself.
 */
package app.work;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Selector caller;
    public Object result;
    public int state;
    public final Selector channel;

    public SuspendContinuation(Selector selector, Continuation continuation2) {
        super(continuation2);
        this.channel = selector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.channel.select(this);
    }
}
