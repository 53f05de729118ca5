/*
 * Maps a wrapper to its inner value, or to null when the wrapper is not marked present. Each
 * invocation runs on a fresh instance that holds the wrapper.
 */
package app.signup;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import vq.ValueWrapper;

import kotlin.Unit;

public final class ExtractMessage extends SuspendLambda implements Function2 {
    public Object value;

    public ExtractMessage(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ExtractMessage extractMessage = new ExtractMessage(2, continuation);
        extractMessage.value = value;
        return extractMessage;
    }

    @Override
    public final Object invoke(Object wrapper, Object continuation) {
        // The cast throws ClassCastException for any argument that is not a ValueWrapper. The body
        // finishes without suspending.
        return ((ExtractMessage) this.create((ValueWrapper) wrapper, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        ValueWrapper wrapper = (ValueWrapper) this.value;
        // A null wrapper throws NullPointerException here. A wrapper whose present flag is false
        // yields null even when its value is set.
        ValueWrapper present = wrapper.present ? wrapper : null;
        return present != null ? present.value : null;
    }
}
