/*
 * Fetches the user configuration with a request built by UserConfigMapper. On success it applies
 * the response through UserConfigMapper and saves its ETag. Account errors and unknown-host errors
 * are swallowed so the job just ends. A server error with code 205 requests a USER_CONFIG sync
 * from SyncManager, and any other server error propagates.
 */
package app.sync4;

import account.sync.SAccountException;
import account.sync.UserConfigMapper;

import com.samsung.sree.account.model.UserConfigRequestBody;
import com.samsung.sree.account.model.UserConfigResponseBody;
import com.samsung.sree.server.GlobalGoalsException;
import com.samsung.sree.server.ServerClient;
import com.samsung.sree.server.ServerResponseHandler;
import com.samsung.sree.server.SuccessResult;
import com.samsung.sree.sync.SyncEndpoint;

import java.net.UnknownHostException;

import retrofit2.Response;

public final class FetchUserConfigJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public FetchUserConfigJob(int i, kotlin.coroutines.Continuation contd) {
        super(i, contd);
    }

    @Override
    public final Object invokeSuspend(Object res) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        try {
            kotlin.ResultKt.throwOnFailure(res);
            try {
                // SAccountException is thrown without being declared; this lets it be caught below.
                if (false) {
                    throw (SAccountException) null;
                }
                UserConfigRequestBody buildUserConfigRequest = UserConfigMapper.buildUserConfigRequest();
                // Blocking Retrofit call; it runs on the thread that executes this body.
                Response<UserConfigResponseBody> execute = ServerClient.INSTANCE.getApi().getUserConfig(buildUserConfigRequest).execute();
                ServerResponseHandler handler = ServerResponseHandler.instance;
                if (handler.toResult(execute) instanceof SuccessResult) {
                    UserConfigMapper.applyUserConfigResponse(execute.body());
                    ServerClient.saveEtag(execute);
                }
            } catch (SAccountException exc1) {
                // Account errors are ignored here.
            } catch (GlobalGoalsException exc2) {
                exc2.body.getMessage();
                int code = exc2.body.getCode();
                // Code 205 is not treated as a failure: the endpoint is requested again through
                // SyncManager, while any other code rethrows the original exception.
                if (code != 205) {
                    throw exc2;
                }
                SyncManager manager = SyncManager.INSTANCE;
                manager.syncById(SyncEndpoint.USER_CONFIG.name());
            } catch (UnknownHostException exc3) {
                // A missing host ends the job normally: nothing is retried and Unit is returned.
                exc3.getMessage();
            }
        } catch (Throwable th) {
            // Exceptions not caught above, checked or not, leave unwrapped through rethrow.
            throw rethrow(th);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation contd) {
        return new FetchUserConfigJob(2, contd);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Runs the body right away and returns Unit; the body's own return value is dropped.
        FetchUserConfigJob fetchUserConfigJob = (FetchUserConfigJob) create((kotlinx.coroutines.CoroutineScope) p0, (kotlin.coroutines.Continuation) p1);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        fetchUserConfigJob.invokeSuspend(unit);
        return unit;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
