/*
 * A SyncWork whose run method launches one of nine coroutine jobs, picked by the integer given at
 * construction. Values 0 through 7 each pick a specific job, and any other value, negative ones
 * included, falls through to FetchWallpapersJob. Every branch launches in a new CoroutineScope
 * built from ServerResponseHandler.getLogger() as its context, with no extra context and the
 * default start. run therefore returns as soon as the job is scheduled and does not wait for it to
 * finish.
 */
package app.sync4;

import com.samsung.sree.server.ServerResponseHandler;

import kotlinx.coroutines.BuildersKt;

public final class ScheduledRequestRunnable implements SyncWork {
    /**
     * Fixed for the life of the object; it picks which single job each call to run launches.
     */
    public final int requestType;

    public ScheduledRequestRunnable(int i) {
        this.requestType = i;
    }

    @Override
    public final void run() {
        // For example, 3 launches ClearAll, 7 launches DatabaseWarmup, and both 8 and -1 launch
        // FetchWallpapersJob.
        int i = this.requestType;
        if (i == 0) {
            ServerResponseHandler handler = ServerResponseHandler.instance;
            // CoroutineScope adds a Job only when the logger context lacks one, so whether the
            // launched jobs share a parent, and cancel together, depends on that context.
            BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(ServerResponseHandler.getLogger()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RemoteConfigSyncCoroutine(2, null));
        } else if (i == 1) {
            ServerResponseHandler handler = ServerResponseHandler.instance;
            BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(ServerResponseHandler.getLogger()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NotificationSyncCoroutine(2, null));
        } else if (i == 2) {
            ServerResponseHandler handler = ServerResponseHandler.instance;
            BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(ServerResponseHandler.getLogger()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshAll(2, null));
        } else if (i == 3) {
            ServerResponseHandler handler = ServerResponseHandler.instance;
            BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(ServerResponseHandler.getLogger()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ClearAll(2, null));
        } else if (i == 4) {
            ServerResponseHandler handler = ServerResponseHandler.instance;
            BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(ServerResponseHandler.getLogger()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResetAll(2, null));
        } else if (i == 5) {
            ServerResponseHandler handler = ServerResponseHandler.instance;
            BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(ServerResponseHandler.getLogger()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadAll(2, null));
        } else if (i == 6) {
            ServerResponseHandler handler = ServerResponseHandler.instance;
            BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(ServerResponseHandler.getLogger()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DatabaseInit(2, null));
        } else if (i == 7) {
            ServerResponseHandler handler = ServerResponseHandler.instance;
            BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(ServerResponseHandler.getLogger()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DatabaseWarmup(2, null));
        } else {
            ServerResponseHandler handler = ServerResponseHandler.instance;
            BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(ServerResponseHandler.getLogger()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchWallpapersJob(2, null));
        }
    }
}
