/*
 * Holds the suspended state of Loader.fetch, keeping the request, loader, activity string and step
 * label across suspensions.
 */
package app.loading;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import requests.Request;

public final class FetchContinuation extends ContinuationImpl {
    public Request request;
    public Object result;
    public int label;
    public Loader loader;
    public final Loader owner;
    public String activity;

    public FetchContinuation(Loader loader, ContinuationImpl continuation) {
        super(continuation);
        this.owner = loader;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; fetch is re-entered with three null arguments and reads its
        // state from this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, null, null, this);
    }
}
