package app.focus;

/**
 * Effect that calls callback once each time it runs. Callers always receive wr.c0_2.a.
 */
public final class InvokeCallbackEffect extends cs.i implements ms.m_2 {

    public final ms.a_2 callback;

    public InvokeCallbackEffect(ms.a_2 callback, as.d continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final as.d create(Object obj, as.d continuation) {
        return new InvokeCallbackEffect(callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Runs on a fresh copy. The value from invokeSuspend is never returned.
        InvokeCallbackEffect effect = (InvokeCallbackEffect) create(obj, (as.d) continuation);
        wr.c0_2 unit = wr.c0_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(obj);
        // No state is read here. Only callback determines what happens.
        callback.invoke();
        return wr.c0_2.a;
    }
}
