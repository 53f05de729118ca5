package app.work;

import app.coroutines.Continuation2;

public final class SuspendContinuation extends Continuation2 {
    public Selector caller;
    public Object result;
    public int state;
    public final Selector channel;

    public SuspendContinuation(Selector selector, Continuation2 continuation2) {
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
