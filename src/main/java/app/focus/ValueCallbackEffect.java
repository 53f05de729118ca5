package app.focus;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

/**
 * Effect that reports the current state value to callback once per run.
 */
public final class ValueCallbackEffect extends cs.i implements ms.m_2 {

    public final Function1 callback;
    public final MutableState<LogFacade> state;

    public ValueCallbackEffect(MutableState<LogFacade> state, as.d continuation, Function1 callback) {
        super(2, continuation);
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final as.d create(Object obj, as.d continuation) {
        return new ValueCallbackEffect(state, continuation, callback);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Runs a fresh copy. The result of invokeSuspend is dropped, and callers always get
        // wr.c0_2.a.
        ValueCallbackEffect effect = (ValueCallbackEffect) create(obj, (as.d) continuation);
        wr.c0_2 unit = wr.c0_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(obj);
        // Read when the effect runs, so callback sees the latest value rather than one captured at
        // creation.
        LogFacade value = (LogFacade) state.getValue();
        callback.invoke(value);
        return wr.c0_2.a;
    }
}
