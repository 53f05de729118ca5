/*
 * Continuation frame for SyncTasks.reportImpressions that keeps the database, a list of items and
 * a response handler while suspended.
 */
package app.sync4;

import com.samsung.sree.db.SreeDatabase;
import com.samsung.sree.server.ServerResponseHandler;

import kotlin.coroutines.Continuation;

import java.util.List;

public final class SyncStepHContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SreeDatabase database;
    public List items;
    public ServerResponseHandler service;
    public Object result;
    public int label;
    public final SyncTasks owner;

    public SyncStepHContinuation(SyncTasks syncTasks, Continuation continuation) {
        super(continuation);
        this.owner = syncTasks;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so reportImpressions on the owner continues from this
        // frame's saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner.reportImpressions(this);
    }
}
