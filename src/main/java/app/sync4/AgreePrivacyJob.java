package app.sync4;

public final class AgreePrivacyJob extends cs.i implements ms.m_2 {
    public AgreePrivacyJob(int i, as.d contd) {
        super(i, contd);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(p0);
        // If no AGREE_PP entry is registered, the job does nothing. The result of startSync is
        // discarded, and this job doesn't wait on it.
        SyncEntry entry = (SyncEntry) SyncManager.entries.get("AGREE_PP");
        if (entry != null) {
            entry.syncable.startSync(false);
            return wr.c0_2.a;
        }
        return wr.c0_2.a;
    }

    @Override
    public final as.d create(Object obj, as.d contd) {
        return new AgreePrivacyJob(2, contd);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        AgreePrivacyJob agreePrivacyJob = (AgreePrivacyJob) create((gv.a0_2) p0, (as.d) p1);
        wr.c0_2 unit = wr.c0_2.a;
        agreePrivacyJob.invokeSuspend(unit);
        return unit;
    }
}
