package app.sync4;

import com.samsung.sree.server.ErrorHandler;

import gv.y1_2;

import jv.z1_2;

/**
 * Starts a sync by launching a SyncLauncher job on a shared scope, which uses ErrorHandler as its
 * coroutine exception handler.
 */
public final class SyncLauncher2 implements SyncStarter {

    public final z1_2 state = jv.r.c(Boolean.FALSE);
    public final Object callback;
    public boolean loading;

    public y1_2 currentJob;
    public y1_2 pendingJob;

    public static final mv.c scope;

    static {
        ErrorHandler errorHandler = new ErrorHandler(gv.x_2.b, 3);
        ov.f dispatchers = gv.o0_2.a;
        scope = gv.d0_2.c(ov.e_2.d.plus(gv.d0_2.e()).plus(errorHandler));
    }

    public SyncLauncher2(kotlin.jvm.functions.Function2 callback) {
        this.callback = callback;
    }

    @Override
    public y1_2 startSync(boolean fromBgProcess) {
        // The state is set to true before the job is launched, so observers see it before the job
        // runs.
        state.k(null, Boolean.TRUE);
        return gv.d0_2.E(scope, null, null, new SyncLauncher(this, fromBgProcess, null), 3);
    }
}
