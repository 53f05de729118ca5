package app.sync4;

import continuation.Continuation2;
import coroutine.SuspendContinuation;

import java.util.List;

/**
 * Saved frame for collectChanges.
 */
public final class ItemSyncContinuation extends SuspendContinuation {
    public List items;
    public Object result;
    public int label;
    public final ChangeCollector owner;

    public ItemSyncContinuation(ChangeCollector changeCollector, Continuation2 continuation) {
        super(continuation);
        this.owner = changeCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume. Its state lives in this frame, so a null argument is passed
        // below.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectChanges(null, this);
    }
}
