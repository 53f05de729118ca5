/*
 * Saved suspension state for SyncEventBus.iterate. L$0 to L$2 keep the bus, the iterator and the
 * current StorageState across a suspension, and resuming re-enters iterate with this object.
 */
package app.storage;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
    public final SyncEventBus this$0;
    public SyncEventBus L$0;
    public Iterator L$1;
    public StorageState L$2;
    public Object result;
    public int label;

    public IteratorContinuation(SyncEventBus syncEventBus, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = syncEventBus;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing Integer.MIN_VALUE sets only the sign bit of label and keeps its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.iterate(null, this);
    }
}
