package account.sync;

import gv.a0_2;

import wr.c0_2;

/**
 * Reads the said, token and auth server URL together into one ProfileRequestParams. It never
 * suspends.
 */
public final class ProfileSnapshotCoroutine extends cs.i implements ms.m_2 {
    public ProfileSnapshotCoroutine(int i, as.d continuation) {
        super(i, continuation);
    }

    @Override // cs.i
    public final as.d create(Object obj, as.d continuation) {
        // The arity is always 2 here, matching invoke's two arguments, whatever arity this
        // instance was built with.
        return new ProfileSnapshotCoroutine(2, continuation);
    }

    @Override // ms.m_2
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfileSnapshotCoroutine) create((a0_2) obj, (as.d) obj2)).invokeSuspend(c0_2.a);
    }

    @Override // cs.i
    public final Object invokeSuspend(Object obj) {
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        g6.b_2.J(obj);
        SamsungAccountManager sAInstance = SamsungAccountManager.getInstance();
        return new ProfileRequestParams(sAInstance.said, sAInstance.token, sAInstance.authServerUrl);
    }
}
