package app.widget;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import wr.c0_2;

public final class PutPreferenceCoroutine extends cs.i implements ms.m_2 {
    public final Preferences.Key key;
    public final String value;
    public Object preferences;

    public PutPreferenceCoroutine(Preferences.Key key, String str, as.d continuation2) {
        super(2, continuation2);
        this.key = key;
        this.value = str;
    }

    /**
     * Key and value are carried into the new instance. The first argument becomes the preferences
     * that invokeSuspend writes into.
     */
    public final as.d create(Object obj, as.d continuation2) {
        PutPreferenceCoroutine putPreferenceCoroutine = new PutPreferenceCoroutine(this.key, this.value, continuation2);
        putPreferenceCoroutine.preferences = obj;
        return putPreferenceCoroutine;
    }

    /**
     * obj must be a MutablePreferences, or the cast throws. The caller always gets unit.
     */
    public final Object invoke(Object obj, Object obj2) {
        PutPreferenceCoroutine putPreferenceCoroutine = (PutPreferenceCoroutine) create((MutablePreferences) obj, (as.d) obj2);
        c0_2 unit = c0_2.a;
        putPreferenceCoroutine.invokeSuspend(unit);
        return unit;
    }

    /**
     * Writes value under key, replacing any earlier value for that key only.
     */
    public final Object invokeSuspend(Object obj) {
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(obj);
        ((MutablePreferences) this.preferences).set(this.key, this.value);
        return c0_2.a;
    }
}
