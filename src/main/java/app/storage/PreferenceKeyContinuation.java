/*
 * Suspension state for PreferencesRepository.readKey, saving the Preferences.Key in L$0. Resuming
 * stores the result, sets the sign bit of label and re-enters readKey with a null key argument and
 * this continuation.
 */
package app.storage;

import androidx.datastore.preferences.core.Preferences;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PreferenceKeyContinuation extends ContinuationImpl {
    public Preferences.Key L$0;
    public Object result;
    public int label;
    public final PreferencesRepository this$0;

    public PreferenceKeyContinuation(PreferencesRepository preferencesRepository, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = preferencesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readKey(null, this);
    }
}
