/*
 * Keeps the suspended state of WatchFacePackRepository.fetchWatchFacePacks, holding the Retrofit
 * Response between resumptions.
 */
package com.samsung.sree.server;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import retrofit2.Response;

public final class ResponseContinuation
extends ContinuationImpl {
    public int label;
    public Response response;
    public final WatchFacePackRepository service;
    public Object result;

    public ResponseContinuation(WatchFacePackRepository watchFacePackRepository, ContinuationImpl continuation) {
        super(continuation);
        this.service = watchFacePackRepository;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Each resume stores the incoming result, marks label with its top bit and re-enters
        // fetchWatchFacePacks with this frame.
        this.result = object;
        int n10 = this.label;
        this.label = n10 |= Integer.MIN_VALUE;
        return this.service.fetchWatchFacePacks(this);
    }
}
