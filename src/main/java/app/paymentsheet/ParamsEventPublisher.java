package app.paymentsheet;

import java.util.Map;

public final class ParamsEventPublisher extends cs.i implements ms.m_2 {
    public final gl.a_2 eventSource;
    public final f owner;

    public ParamsEventPublisher(f fVar, gl.a_2 eventSource, as.d continuation) {
        super(2, continuation);
        this.owner = fVar;
        this.eventSource = eventSource;
    }

    @Override
    public final as.d create(Object obj, as.d continuation) {
        return new ParamsEventPublisher(this.owner, this.eventSource, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ParamsEventPublisher) create((gv.a0_2) obj, (as.d) obj2)).invokeSuspend(wr.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(obj);
        f fVar = this.owner;
        gl.c cVar = fVar.b;
        kn.c cVar2 = fVar.d_3;
        // Reads settings from owner.i at run time, so the current value is used, not one captured
        // at launch.
        Map g = f.g(fVar, (en.f0_2) fVar.i.get());
        gl.a_2 eventSource = this.eventSource;
        // No additional params are merged here, unlike ParamsPublisher.
        gl.b_2 a10 = cVar2.a(eventSource, g);
        ((gl.u_2) cVar).a(a10);
        return wr.c0_2.a;
    }
}
