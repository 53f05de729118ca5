/*
 * Holds the suspend state of CountryResolver.resolveCountryCode between suspension points and
 * re-enters that method when resumed.
 */
package app.core4;

import kotlin.coroutines.Continuation;

public final class AsyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final CountryResolver owner;

    public AsyncContinuation(CountryResolver countryResolver, Continuation continuation2) {
        super(continuation2);
        this.owner = countryResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, then passes itself back in.
        this.label |= Integer.MIN_VALUE;
        return owner.resolveCountryCode(this);
    }
}
