/*
 * Keeps the suspended state of WatchFacePackRepository.syncWatchFacePacks across resumptions. This
 * includes an intermediate repository reference and the sync response.
 */
package com.samsung.sree.server;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuation
extends ContinuationImpl {
    public WatchFacePackRepository firstResult;
    public int label;
    public final WatchFacePackRepository service;
    public Object result;
    public Object syncResponse;

    public ServiceContinuation(WatchFacePackRepository watchFacePackRepository, ContinuationImpl continuation) {
        super(continuation);
        this.service = watchFacePackRepository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // On resume, the result is saved and the top bit of label is set before syncWatchFacePacks
        // is called again with this frame.
        this.result = object;
        int n10 = this.label;
        this.label = n10 |= Integer.MIN_VALUE;
        return this.service.syncWatchFacePacks(this);
    }
}
