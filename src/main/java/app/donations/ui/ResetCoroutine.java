package app.donations.ui;

import app.payment5.DonationViewModel2;

public final class ResetCoroutine extends cs.i implements ms.m_2 {
    public final DonationViewModel2 repository;
    public final gv.a0_2 scope;

    public ResetCoroutine(gv.a0_2 coroutineScope, DonationViewModel2 donationViewModel2, as.d continuation) {
        super(2, continuation);
        this.scope = coroutineScope;
        this.repository = donationViewModel2;
    }

    /**
     * Same shape as LaunchResetCoroutine: the body runs at once, using the captured scope rather
     * than the argument.
     */
    @Override
    public final Object invoke(Object scopeObj, Object continuationObj) {
        as.d continuation = (as.d) continuationObj;
        wr.c0_2 unit = wr.c0_2.a;
        new ResetCoroutine(this.scope, this.repository, continuation).invokeSuspend(unit);

        return unit;
    }

    @Override
    public final as.d create(Object value, as.d continuation) {
        return new ResetCoroutine(this.scope, this.repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        bs.a_2 coroutineSuspended = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(result);
        // Only GoalRefreshCoroutine is started here, and this class does no work of its own.
        gv.d0_2.E(this.scope, null, null, new GoalRefreshCoroutine(this.repository, null), 3);
        return wr.c0_2.a;
    }
}
