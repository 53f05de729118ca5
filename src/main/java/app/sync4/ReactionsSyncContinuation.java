/*
 * Continuation frame for SyncTasks.syncReactions that holds the Retrofit response, its reactions
 * body, the service and the database while the sync is suspended.
 */
package app.sync4;

import com.samsung.sree.db.SreeDatabase;
import com.samsung.sree.reactions.domain.model.ReactionsResponseBody;
import com.samsung.sree.server.BaseMarker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.Continuation;

import retrofit2.Response;

public final class ReactionsSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Response response;
    public BaseMarker service;
    public ReactionsResponseBody body;
    public SreeDatabase database;
    public Object result;
    public int label;

    public ReactionsSyncContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption; syncReactions is static and takes only this frame, so
        // these fields are the only per-call state passed back in.
        this.label |= Integer.MIN_VALUE;
        SyncTasks instance = SyncTasks.INSTANCE;
        return SyncTasks.syncReactions(this);
    }
}
