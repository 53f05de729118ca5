/*
 * Continuation frame for RequestRetrier.handleUnavailable that keeps the HttpResponseException
 * being handled.
 */
package app.sync4;

import com.samsung.sree.server.HttpResponseException;

import kotlin.coroutines.Continuation;

public final class RequestSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public HttpResponseException request;
    public Object result;
    public int label;
    public final RequestRetrier owner;

    public RequestSyncContinuation(RequestRetrier requestRetrier, Continuation continuation) {
        super(continuation);
        this.owner = requestRetrier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks a resumption and calls handleUnavailable again with null arguments, so the
        // exception field is the state that carries over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleUnavailable(null, null, this);
    }
}
