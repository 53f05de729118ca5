package app.focus;

public final class NonBlankCheck extends cs.i implements ms.m_2 {

    public Object text;

    /**
     * The arity passed here is ignored by create, which always uses 2.
     */
    public NonBlankCheck(int i, as.d continuation) {
        super(i, continuation);
    }

    @Override
    public final as.d create(Object obj, as.d continuation) {
        NonBlankCheck nonBlankCheck = new NonBlankCheck(2, continuation);
        // The incoming value becomes the text to test.
        nonBlankCheck.text = obj;
        return nonBlankCheck;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((NonBlankCheck) create(obj, (as.d) continuation)).invokeSuspend(wr.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(obj);
        String str = (String) this.text;
        // Null text gives false. The Boolean is returned, unlike the effects, which always return
        // wr.c0_2.a.
        return Boolean.valueOf(str != null && !dv.s.u0(str));
    }
}
