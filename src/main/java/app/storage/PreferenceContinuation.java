/*
 * Suspension state for PreferencesRepository.readPreferences, keeping the repository in L$0. On
 * resume it records the result, sets the sign bit of label and calls readPreferences again with
 * itself as the continuation.
 */
package app.storage;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PreferenceContinuation extends ContinuationImpl {
    public PreferencesRepository L$0;
    public Object result;
    public int label;
    public final PreferencesRepository this$0;

    public PreferenceContinuation(PreferencesRepository preferencesRepository, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = preferencesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readPreferences(this);
    }
}
