package app.storage;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import as.d;

import bs.a_2;

import cs.i;

import g6.b_2;

import ms.m_2;

import wr.c0_2;

/**
 * Edit block that stores one captured long under the captured key.
 */
public final class SetLongPreferenceAction extends i implements m_2 {
    public final Preferences.Key $key;
    public final long $value;
    public Object L$0;

    public SetLongPreferenceAction(Preferences.Key key, long j, d continuation2) {
        super(2, continuation2);
        this.$key = key;
        this.$value = j;
    }

    @Override
    public final d create(Object obj, d continuation2) {
        SetLongPreferenceAction setLongPreferenceAction = new SetLongPreferenceAction(this.$key, this.$value, continuation2);
        // The preferences being edited arrive as the first argument and are kept in L$0 for
        // invokeSuspend.
        setLongPreferenceAction.L$0 = obj;
        return setLongPreferenceAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance, so L$0 is never shared between two edits.
        return ((SetLongPreferenceAction) create((MutablePreferences) obj, (d) obj2)).invokeSuspend(c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        b_2.J(obj);
        ((MutablePreferences) this.L$0).set(this.$key, new Long(this.$value));
        return c0_2.a;
    }
}
