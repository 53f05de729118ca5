/*
 * Continuation frame passed to RequestRetrier.handleFailure, with fields for a retrier, a failure
 * exception, a SyncInfo, an index and a time that are saved across suspension.
 */
package app.sync4;

import app.db.update.SyncInfo;

import com.samsung.sree.server.GlobalGoalsException;

import kotlin.coroutines.Continuation;

public final class ChannelSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public RequestRetrier repository;
    public GlobalGoalsException service;
    public SyncInfo account;
    public int index;
    public long time;
    public Object result;
    public int label;
    public final RequestRetrier owner;

    public ChannelSyncContinuation(RequestRetrier requestRetrier, Continuation continuation) {
        super(continuation);
        this.owner = requestRetrier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks this frame as a resumption before handleFailure is entered again; the null and 0
        // arguments carry nothing, so the saved fields supply the state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleFailure(null, null, 0, this);
    }
}
