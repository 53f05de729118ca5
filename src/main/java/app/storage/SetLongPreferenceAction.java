/*
 * Suspend block that writes a caller-chosen long under a caller-chosen key of a
 * MutablePreferences. invoke builds a fresh copy that holds both captured values plus the
 * preferences in L$0, then runs it to completion with Unit.
 */
package app.storage;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SetLongPreferenceAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed unchanged to every clone made by create, together with $value, so repeated
     * invocations write to the same key.
     */
    public final Preferences.Key $key;
    public final long $value;
    public Object L$0;

    public SetLongPreferenceAction(Preferences.Key key, long j, Continuation continuation2) {
        super(2, continuation2);
        this.$key = key;
        this.$value = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        SetLongPreferenceAction setLongPreferenceAction = new SetLongPreferenceAction(this.$key, this.$value, continuation2);
        setLongPreferenceAction.L$0 = obj;
        return setLongPreferenceAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetLongPreferenceAction) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value. After that the write cannot suspend, and a key that is
        // already present has its value overwritten.
        ResultKt.throwOnFailure(obj);
        ((MutablePreferences) this.L$0).set(this.$key, new Long(this.$value));
        return Unit.INSTANCE;
    }
}
