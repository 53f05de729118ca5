package app.sync4;

import com.samsung.sree.db.JsonFileCache;

import continuation.Continuation2;
import coroutine.SuspendContinuation;

import retrofit2.Response;

/**
 * Saved frame for syncAdConfig. store and response keep locals across suspension.
 */
public final class SyncStepAContinuation extends SuspendContinuation {
    public JsonFileCache store;
    public Response response;
    public Object result;
    public int label;

    public SyncStepAContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        SyncTasks instance = SyncTasks.INSTANCE;
        return SyncTasks.syncAdConfig(this);
    }
}
