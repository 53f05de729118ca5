/*
 * Holds the suspended state of Loader.resolve, keeping the loader, response, activity string, a
 * flag and the step label.
 */
package app.loading;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoaderContinuation extends ContinuationImpl {
    public Loader loader;
    public Response response;
    public String activity;
    public Object result;
    public int label;
    public final Loader owner;
    public boolean flag;

    public LoaderContinuation(Loader loader, ContinuationImpl continuation) {
        super(continuation);
        this.owner = loader;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; resolve gets three null arguments and must read its state
        // from these fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolve(null, null, null, this);
    }
}
