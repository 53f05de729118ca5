package app.sync4;

import com.samsung.sree.server.ServerUtils;

public final class RefreshJob extends cs.i implements ms.m_2 {
    public RefreshJob(int i, as.d contd) {
        super(i, contd);
    }

    @Override
    public final Object invokeSuspend(Object res) {
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(res);
        // Runs the resource sync on the calling thread. Nothing is caught here, so unchecked
        // failures propagate out of invoke.
        ServerUtils.syncResources();
        return wr.c0_2.a;
    }

    @Override
    public final as.d create(Object obj, as.d contd) {
        return new RefreshJob(2, contd);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        RefreshJob refreshJob = (RefreshJob) create((gv.a0_2) p0, (as.d) p1);
        wr.c0_2 unit = wr.c0_2.a;
        refreshJob.invokeSuspend(unit);
        return unit;
    }
}
