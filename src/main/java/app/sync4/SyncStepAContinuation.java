/*
 * Continuation frame for SyncTasks.syncAdConfig that holds a JSON file cache and a Retrofit
 * response across suspension.
 */
package app.sync4;

import com.samsung.sree.db.JsonFileCache;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.Continuation;

import retrofit2.Response;

public final class SyncStepAContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public JsonFileCache store;
    public Response response;
    public Object result;
    public int label;

    public SyncStepAContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the resumption, then calls the static syncAdConfig with this frame as its only
        // argument.
        this.label |= Integer.MIN_VALUE;
        SyncTasks instance = SyncTasks.INSTANCE;
        return SyncTasks.syncAdConfig(this);
    }
}
