/*
 * Continuation frame for RequestRetrier.retryRequest that saves a retrier, a SyncInfo, an
 * exception, a flag, a time and two ints between suspensions.
 */
package app.sync4;

import app.db.update.SyncInfo;

import com.samsung.sree.server.GlobalGoalsException;

import kotlin.coroutines.Continuation;

public final class WalletSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public RequestRetrier repository;
    public SyncInfo account;
    public GlobalGoalsException service;
    public boolean flag;
    public long time;
    public int first;
    public int second;
    public Object result;
    public final RequestRetrier owner;

    public WalletSyncContinuation(RequestRetrier requestRetrier, Continuation continuation) {
        super(continuation);
        this.owner = requestRetrier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption; retryRequest is entered again with false and
        // null, so its earlier arguments survive only in these fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner.retryRequest(false, null, this);
    }
}
