package app.challenge.ui;

// Suspend lambda that returns the boolean it was created with.
public final class BooleanCollector extends cs.i implements ms.m_2 {
    public boolean value;

    public BooleanCollector(int arity, as.d completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        // Unboxing throws NullPointerException on a null input before any instance is created.
        bool.booleanValue();
        return ((BooleanCollector) create(bool, (as.d) obj2)).invokeSuspend(wr.c0_2.a);
    }

    @Override
    public final as.d create(Object obj, as.d completion) {
        // Each call builds a fresh instance, so captured values are never shared between
        // invocations.
        BooleanCollector collector = new BooleanCollector(2, completion);
        collector.value = (Boolean) obj;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bs.a_2 coroutineSuspended = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(obj);
        // Completes without suspending and returns the boolean stored by create.
        return this.value;
    }
}
