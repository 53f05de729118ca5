package app.storage;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.work.Constraints;

import as.d;

import bs.a_2;

import cs.i;

import g6.b_2;

import ms.m_2;

import wr.c0_2;

/**
 * Edit block like SetLongPreferenceAction, but the key is always PreferencesRepository.valueKey,
 * not a caller-supplied one.
 */
public final class SaveConstraintsLongAction extends i implements m_2 {
    public final long $value;
    public Object L$0;

    public SaveConstraintsLongAction(long j, d continuation2) {
        super(2, continuation2);
        this.$value = j;
    }

    @Override
    public final d create(Object obj, d continuation2) {
        SaveConstraintsLongAction saveConstraintsLongAction = new SaveConstraintsLongAction(this.$value, continuation2);
        saveConstraintsLongAction.L$0 = obj;
        return saveConstraintsLongAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveConstraintsLongAction) create((MutablePreferences) obj, (d) obj2)).invokeSuspend(c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        b_2.J(obj);
        // The preferences being edited were stored in L$0 by create.
        MutablePreferences preferences = (MutablePreferences) this.L$0;
        Constraints constraints = PreferencesRepository.constraints;
        // Replaces any value already stored under valueKey.
        preferences.set(PreferencesRepository.valueKey, new Long(this.$value));
        return c0_2.a;
    }
}
