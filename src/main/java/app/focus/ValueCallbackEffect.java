/*
 * Coroutine effect that passes the LogFacade currently held in state to callback. create copies
 * the state holder and callback into a fresh instance. Because the value is read inside
 * invokeSuspend, the callback sees the state at run time, not at construction.
 */
package app.focus;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class ValueCallbackEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final Function1 callback;
    public final MutableState<LogFacade> state;

    /**
     * The parameter order is state, then continuation, then callback, and create relies on this
     * order.
     */
    public ValueCallbackEffect(MutableState<LogFacade> state, kotlin.coroutines.Continuation continuation, Function1 callback) {
        super(2, continuation);
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ValueCallbackEffect(state, continuation, callback);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Runs a fresh copy. The result of invokeSuspend is dropped, and callers always get
        // kotlin.Unit.INSTANCE.
        ValueCallbackEffect effect = (ValueCallbackEffect) create(obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before state is read, so the callback is skipped.
        kotlin.ResultKt.throwOnFailure(obj);
        // The value is read once, so the callback gets one consistent snapshot even if state
        // changes while it runs.
        LogFacade value = (LogFacade) state.getValue();
        callback.invoke(value);
        return kotlin.Unit.INSTANCE;
    }
}
