/*
 * Starts a sync by setting its state flow to true and then launching a SyncLauncher coroutine on a
 * scope shared by all instances.
 */
package app.sync4;

import com.samsung.sree.server.ErrorHandler;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class QueuedSyncStarter implements SyncStarter {

    /**
     * Starts false and is set to true by each startSync call.
     */
    public final MutableStateFlow state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final Object callback;
    public boolean loading;

    public Job currentJob;
    public Job pendingJob;

    public static final kotlinx.coroutines.CoroutineScope scope;

    static {
        ErrorHandler errorHandler = new ErrorHandler(kotlinx.coroutines.CoroutineExceptionHandler.Key, 3);
        kotlinx.coroutines.CoroutineDispatcher dispatchers = kotlinx.coroutines.Dispatchers.getDefault();
        // IO dispatcher plus a SupervisorJob, so one failed sync does not cancel the other
        // coroutines in the scope. ErrorHandler is installed under the coroutine exception handler
        // key to receive uncaught failures.
        scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)).plus(errorHandler));
    }

    public QueuedSyncStarter(kotlin.jvm.functions.Function2 callback) {
        this.callback = callback;
    }

    @Override
    public Job startSync(boolean fromBgProcess) {
        state.setValue(Boolean.TRUE);
        return kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SyncLauncher(this, fromBgProcess));
    }
}
