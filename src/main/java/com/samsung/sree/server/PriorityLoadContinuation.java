/*
 * Keeps the suspended state of AccountCrypto.loadByPriority across resumptions. The item lists,
 * the current DownloadItem, the ServerResponseHandler and the index, size and count integers are
 * held in fields while the call is suspended.
 */
package com.samsung.sree.server;

import app.account.AccountCrypto;
import app.download.DownloadItem;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PriorityLoadContinuation
extends ContinuationImpl {
    public Object result;
    public int label;
    public AccountCrypto receiver;
    public List items;
    public List remaining;
    public DownloadItem current;
    public ServerResponseHandler handler;
    public int index;
    public int size;
    public int count;
    public final AccountCrypto repository;

    public PriorityLoadContinuation(AccountCrypto accountCrypto, ContinuationImpl continuation) {
        super(continuation);
        this.repository = accountCrypto;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        int n10 = this.label;
        // Resuming stores the incoming result, sets the top bit of label and calls loadByPriority
        // again with this frame.
        this.label = n10 |= Integer.MIN_VALUE;
        return this.repository.loadByPriority(this);
    }
}
