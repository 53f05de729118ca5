package app.paymentsheet;

import java.util.Map;

public final class ParamsPublisher extends cs.i implements ms.m_2 {
    public final f owner;
    public final AnalyticsParams params;
    public final en.f0_2 settings;

    public ParamsPublisher(f fVar, AnalyticsParams analyticsParams, en.f0_2 settings, as.d continuation) {
        super(2, continuation);
        this.owner = fVar;
        this.params = analyticsParams;
        this.settings = settings;
    }

    @Override
    public final as.d create(Object obj, as.d continuation) {
        return new ParamsPublisher(this.owner, this.params, this.settings, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ParamsPublisher) create((gv.a0_2) obj, (as.d) obj2)).invokeSuspend(wr.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(obj);
        // Merges the base params with the event's additional params, builds the event through d_3
        // and hands it to b.
        f fVar = this.owner;
        gl.c cVar = fVar.b;
        // Settings are fixed at construction. ParamsEventPublisher instead reads owner.i when it
        // runs.
        Map g = f.g(fVar, this.settings);
        AnalyticsParams analyticsParams = this.params;
        Map plus = xr.h0_2.i(g, analyticsParams.getAdditionalParams());
        gl.b_2 a10 = fVar.d_3.a(analyticsParams, plus);
        ((gl.u_2) cVar).a(a10);
        return wr.c0_2.a;
    }
}
