/*
 * Continuation frame for ChangeCollector.collectChanges that keeps a list of items between
 * suspensions.
 */
package app.sync4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.Continuation;

import java.util.List;

public final class ItemSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public List items;
    public Object result;
    public int label;
    public final ChangeCollector owner;

    public ItemSyncContinuation(ChangeCollector changeCollector, Continuation continuation) {
        super(continuation);
        this.owner = changeCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resumption bit and calls collectChanges again with a null first argument and
        // this frame, so the items field carries the list.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectChanges(null, this);
    }
}
