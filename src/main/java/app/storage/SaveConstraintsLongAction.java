/*
 * Suspend block that stores the captured long under PreferencesRepository.valueKey in a
 * MutablePreferences. invoke clones it through create, with the preferences as L$0, then runs
 * invokeSuspend, which completes without suspending and returns Unit.
 */
package app.storage;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.work.Constraints;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SaveConstraintsLongAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set at construction and copied into every clone made by create, so each run writes the same
     * number.
     */
    public final long $value;
    public Object L$0;

    public SaveConstraintsLongAction(long j, Continuation continuation2) {
        super(2, continuation2);
        this.$value = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        SaveConstraintsLongAction saveConstraintsLongAction = new SaveConstraintsLongAction(this.$value, continuation2);
        saveConstraintsLongAction.L$0 = obj;
        return saveConstraintsLongAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveConstraintsLongAction) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.L$0;
        Constraints constraints = PreferencesRepository.constraints;
        // set takes an object, so the long is boxed; any earlier value under valueKey is replaced,
        // and 5000 is stored as Long 5000.
        preferences.set(PreferencesRepository.valueKey, new Long(this.$value));
        return Unit.INSTANCE;
    }
}
