/*
 * Downloads the story list with a basic request. When the server reports success, it hands the
 * stories to ServerUtils.syncStories and saves the response ETag. No errors are caught here:
 * network and server exceptions leave through rethrow unchanged.
 */
package app.sync4;

import com.samsung.sree.db.SreeDatabase;
import com.samsung.sree.server.BasicRequestBody;
import com.samsung.sree.server.ServerClient;
import com.samsung.sree.server.ServerResponseHandler;
import com.samsung.sree.server.ServerUtils;
import com.samsung.sree.server.StoryResponseBody;
import com.samsung.sree.server.SuccessResult;

import retrofit2.Response;

public final class FetchStoriesJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public FetchStoriesJob(int i, kotlin.coroutines.Continuation contd) {
        super(i, contd);
    }

    @Override
    public final Object invokeSuspend(Object res) {
        Response<StoryResponseBody> execute;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        try {
            kotlin.ResultKt.throwOnFailure(res);
            BasicRequestBody basicRequestBody = new BasicRequestBody();
            // Blocking call; it runs on the thread that executes this body.
            execute = ServerClient.INSTANCE.getApi().getStories(basicRequestBody).execute();
            ServerResponseHandler handler = ServerResponseHandler.instance;
            if (handler.toResult(execute) instanceof SuccessResult) {
                SreeDatabase database = SreeDatabase.getInstance();
                // Holding the user-donation DAO's monitor makes the story sync exclusive with any
                // other code that locks the same DAO object; the ETag is saved only after this
                // block ends.
                synchronized (database.getUserDonationDao()) {
                    ServerUtils.syncStories(execute.body().stories);
                }
                ServerClient.saveEtag(execute);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation contd) {
        return new FetchStoriesJob(2, contd);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Runs the body synchronously with Unit as input and returns Unit once it completes.
        FetchStoriesJob fetchStoriesJob = (FetchStoriesJob) create((kotlinx.coroutines.CoroutineScope) p0, (kotlin.coroutines.Continuation) p1);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        fetchStoriesJob.invokeSuspend(unit);
        return unit;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
