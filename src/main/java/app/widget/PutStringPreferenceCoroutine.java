package app.widget;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import com.samsung.sree.appwidget.domain.receivers.BaseAppWidgetReceiver;

import wr.c0_2;

public final class PutStringPreferenceCoroutine extends cs.i implements ms.m_2 {
    public final String artId;
    public Object preferences;

    public PutStringPreferenceCoroutine(String str, as.d continuation2) {
        super(2, continuation2);
        this.artId = str;
    }

    /**
     * The first argument becomes preferences, so invokeSuspend writes into that instance and not
     * into a stored copy.
     */
    public final as.d create(Object obj, as.d continuation2) {
        PutStringPreferenceCoroutine putStringPreferenceCoroutine = new PutStringPreferenceCoroutine(this.artId, continuation2);
        putStringPreferenceCoroutine.preferences = obj;
        return putStringPreferenceCoroutine;
    }

    /**
     * obj must be a MutablePreferences, or the cast throws. The result of invokeSuspend is dropped
     * and unit is always returned.
     */
    public final Object invoke(Object obj, Object obj2) {
        PutStringPreferenceCoroutine putStringPreferenceCoroutine = (PutStringPreferenceCoroutine) create((MutablePreferences) obj, (as.d) obj2);
        c0_2 unit = c0_2.a;
        putStringPreferenceCoroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key<String> key = BaseAppWidgetReceiver.PREVIEW_ART_ID_KEY;
        // Overwrites any earlier value under PREVIEW_ART_ID_KEY. Only this one key is touched.
        mutablePreferences.set(key, this.artId);
        return c0_2.a;
    }
}
