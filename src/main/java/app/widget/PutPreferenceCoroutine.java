/*
 * DataStore edit block that writes one String value under a given preferences key. The edit caller
 * supplies a MutablePreferences as the first argument. create copies the key and value into a new
 * instance and stores that preferences object. invoke then runs the body at once, which sets the
 * entry and returns Unit without suspending.
 */
package app.widget;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;

public final class PutPreferenceCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Preferences.Key key;
    public final String value;
    /**
     * Only create fills this field. The body casts it to MutablePreferences, so it must be set
     * before invokeSuspend runs.
     */
    public Object preferences;

    public PutPreferenceCoroutine(Preferences.Key key, String str, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.key = key;
        this.value = str;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        // A new instance per call keeps each edit bound to the preferences object it was given.
        PutPreferenceCoroutine putPreferenceCoroutine = new PutPreferenceCoroutine(this.key, this.value, continuation2);
        putPreferenceCoroutine.preferences = obj;
        return putPreferenceCoroutine;
    }

    public final Object invoke(Object obj, Object obj2) {
        PutPreferenceCoroutine putPreferenceCoroutine = (PutPreferenceCoroutine) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        putPreferenceCoroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(this.key, this.value);
        return Unit.INSTANCE;
    }
}
