/*
 * Suspension state for SyncEventBus.read, holding the bus and a StorageState in L$0 and L$1.
 * invokeSuspend keeps the resumed value in result and calls read again with null and this object.
 */
package app.storage;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    public final SyncEventBus this$0;
    public SyncEventBus L$0;
    public StorageState L$1;
    public Object result;
    public int label;

    public ReadContinuation(SyncEventBus syncEventBus, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = syncEventBus;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.read(null, this);
    }
}
