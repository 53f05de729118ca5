/*
 * Keeps the suspended state of ServerResponseHandler.parseResponse, holding the Retrofit Response
 * and any caught exception between resumptions.
 */
package com.samsung.sree.server;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import retrofit2.Response;

public final class ServiceResponseContinuation
extends ContinuationImpl {
    public Response response;
    public Exception error;
    public int label;
    public Object result;
    public final ServerResponseHandler service;

    public ServiceResponseContinuation(ServerResponseHandler serverResponseHandler, ContinuationImpl continuation) {
        super(continuation);
        this.service = serverResponseHandler;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Resuming saves the result, sets the top bit of label and re-enters parseResponse with
        // this frame and null for its other two arguments.
        this.result = object;
        int n10 = this.label;
        this.label = n10 |= Integer.MIN_VALUE;
        return this.service.parseResponse(null, null, this);
    }
}
