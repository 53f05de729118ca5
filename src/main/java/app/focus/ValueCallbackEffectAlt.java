package app.focus;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

/**
 * Same as ValueCallbackEffect: it reports the current state value to callback once per run.
 */
public final class ValueCallbackEffectAlt extends cs.i implements ms.m_2 {

    public final Function1 callback;
    public final MutableState<LogFacade> state;

    public ValueCallbackEffectAlt(MutableState<LogFacade> state, as.d continuation, Function1 callback) {
        super(2, continuation);
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final as.d create(Object obj, as.d continuation) {
        return new ValueCallbackEffectAlt(state, continuation, callback);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Result of invokeSuspend is discarded. Callers always receive wr.c0_2.a.
        ValueCallbackEffectAlt effect = (ValueCallbackEffectAlt) create(obj, (as.d) continuation);
        wr.c0_2 unit = wr.c0_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(obj);
        // Read at run time, not at construction, so later state changes are seen.
        LogFacade value = (LogFacade) state.getValue();
        callback.invoke(value);
        return wr.c0_2.a;
    }
}
