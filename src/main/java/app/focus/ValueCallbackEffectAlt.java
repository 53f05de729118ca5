/*
 * Coroutine effect that does the same work as ValueCallbackEffect: it reads state at run time and
 * hands the LogFacade it holds to callback. invoke builds a fresh instance through create and runs
 * it without suspending.
 */
package app.focus;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class ValueCallbackEffectAlt extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final Function1 callback;
    public final MutableState<LogFacade> state;

    /**
     * Note the parameter order of state, continuation, then callback, which create follows.
     */
    public ValueCallbackEffectAlt(MutableState<LogFacade> state, kotlin.coroutines.Continuation continuation, Function1 callback) {
        super(2, continuation);
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ValueCallbackEffectAlt(state, continuation, callback);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Result of invokeSuspend is discarded. Callers always receive kotlin.Unit.INSTANCE.
        ValueCallbackEffectAlt effect = (ValueCallbackEffectAlt) create(obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, and the callback does not run.
        kotlin.ResultKt.throwOnFailure(obj);
        // The value is read once, when the effect runs, so each run can see a different value.
        LogFacade value = (LogFacade) state.getValue();
        callback.invoke(value);
        return kotlin.Unit.INSTANCE;
    }
}
