/*
 * Carries the suspend state of CountryResolver.resolveCountryCodeWithTimeout between suspension
 * points and re-enters that method on resume.
 */
package app.core4;

import kotlin.coroutines.Continuation;

public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public CountryResolver owner;
    public Object result;
    public int label;
    public final CountryResolver worker;

    public FetchContinuation(CountryResolver worker2, Continuation continuation2) {
        super(continuation2);
        this.worker = worker2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label with the sign bit, keeps its lower bits, then passes itself back in.
        this.label |= Integer.MIN_VALUE;
        return worker.resolveCountryCodeWithTimeout(this);
    }
}
