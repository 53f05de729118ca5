package app.paymentsheet;

public final class ValidationCoroutine extends cs.i implements ms.m_2 {
    public final f owner;
    public final ts.i0_2 state;

    public ValidationCoroutine(f fVar, ts.i0_2 state, as.d continuation) {
        super(2, continuation);
        this.owner = fVar;
        this.state = state;
    }

    @Override
    public final as.d create(Object obj, as.d continuation) {
        // Ignores its first argument and rebinds owner and state to the new continuation.
        return new ValidationCoroutine(this.owner, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance, so every run starts from the initial state.
        return ((ValidationCoroutine) create((gv.a0_2) obj, (as.d) obj2)).invokeSuspend(wr.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(obj);
        if (this.owner.f.get() != null) {
            throw new ClassCastException();
        }
        return wr.c0_2.a;
    }
}
