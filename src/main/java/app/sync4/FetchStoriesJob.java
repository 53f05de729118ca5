package app.sync4;

import com.samsung.sree.db.SreeDatabase;
import com.samsung.sree.server.BasicRequestBody;
import com.samsung.sree.server.ServerClient;
import com.samsung.sree.server.ServerResponseHandler;
import com.samsung.sree.server.ServerUtils;
import com.samsung.sree.server.StoryResponseBody;
import com.samsung.sree.server.SuccessResult;

import retrofit2.Response;

public final class FetchStoriesJob extends cs.i implements ms.m_2 {
    public FetchStoriesJob(int i, as.d contd) {
        super(i, contd);
    }

    @Override
    public final Object invokeSuspend(Object res) {
        Response<StoryResponseBody> execute;
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        try {
            g6.b_2.J(res);
            BasicRequestBody basicRequestBody = new BasicRequestBody();
            execute = ServerClient.instance.getStories(basicRequestBody).execute();
            ServerResponseHandler handler = ServerResponseHandler.instance;
            // If the result is not a success, the stories and the etag are left unchanged.
            if (handler.toResult(execute) instanceof SuccessResult) {
                SreeDatabase database = SreeDatabase.getInstance();
                // The user donation DAO's lock is held while the stories are synced, serialising
                // this with other code that locks that DAO.
                synchronized (database.getUserDonationDao()) {
                    ServerUtils.syncStories(execute.body().stories);
                }
                // The etag is saved only after the stories have been synced.
                ServerClient.saveEtag(execute);
            }
        } catch (Throwable th) {
            // Every failure, including network errors, propagates. Nothing here queues a resync.
            throw rethrow(th);
        }
        return wr.c0_2.a;
    }

    @Override
    public final as.d create(Object obj, as.d contd) {
        return new FetchStoriesJob(2, contd);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        FetchStoriesJob fetchStoriesJob = (FetchStoriesJob) create((gv.a0_2) p0, (as.d) p1);
        wr.c0_2 unit = wr.c0_2.a;
        fetchStoriesJob.invokeSuspend(unit);
        return unit;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
