/*
 * Fetches the remote configuration with the account token. On a successful response it syncs
 * preferences from the returned config, stores the response's ETag and resets currency settings
 * against the currency list from RemoteConfig. An account error, or a server error with code 205,
 * requests a REMOTE_CONFIG sync from SyncManager instead. Other server errors and unknown-host
 * failures propagate to the caller.
 */
package app.sync4;

import app.core4.LocaleCurrencySettings;
import app.format.ValueMapper;
import app.settings.PreferenceSync;
import app.settings.RemoteConfig;

import account.sync.SAccountException;
import account.sync.SamsungAccountManager;

import com.samsung.sree.config.model.ConfigResponseBody;
import com.samsung.sree.server.GlobalGoalsException;
import com.samsung.sree.server.ServerClient;
import com.samsung.sree.server.ServerResponseHandler;
import com.samsung.sree.server.SuccessResult;
import com.samsung.sree.server.TokenRequestBody;
import com.samsung.sree.sync.SyncEndpoint;

import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Response;

public final class FetchRemoteConfigJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public FetchRemoteConfigJob(int i, kotlin.coroutines.Continuation contd) {
        super(i, contd);
    }

    @Override
    public final Object invokeSuspend(Object res) {
        int i;
        Response<ConfigResponseBody> execute;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        try {
            kotlin.ResultKt.throwOnFailure(res);
            try {
                // SAccountException is thrown without being declared; this lets it be caught below.
                if (false) {
                    throw (SAccountException) null;
                }
                TokenRequestBody body = new TokenRequestBody();
                body.saToken = SamsungAccountManager.getInstance().token;
                // execute() is a blocking Retrofit call, so it runs on whatever thread executes
                // this body.
                execute = ServerClient.INSTANCE.getApi().getConfig(body).execute();
                ServerResponseHandler handler = ServerResponseHandler.instance;
                // Any non-success result stores nothing, and the job still ends with Unit.
                if (handler.toResult(execute) instanceof SuccessResult) {
                    PreferenceSync.INSTANCE.syncPreferences(execute.body().config);
                    ServerClient.saveEtag(execute);
                    LocaleCurrencySettings.resetUnsupportedCurrency((List) RemoteConfig.CURRENCIES.getList(new ValueMapper(13)));
                }
            } catch (SAccountException exc1) {
                SyncManager manager = SyncManager.INSTANCE;
                manager.syncById(SyncEndpoint.REMOTE_CONFIG.name());
            } catch (GlobalGoalsException exc2) {
                exc2.body.getMessage();
                i = exc2.body.getCode();
                // Code 205 is handled by requesting another REMOTE_CONFIG sync through SyncManager
                // rather than failing; any other code is rethrown unchanged.
                if (i != 205) {
                    throw exc2;
                }
                SyncManager manager = SyncManager.INSTANCE;
                manager.syncById(SyncEndpoint.REMOTE_CONFIG.name());
            } catch (UnknownHostException exc3) {
                exc3.getMessage();
                throw exc3;
            }
        } catch (Throwable th) {
            // Every failure, checked ones included, leaves through rethrow unwrapped, so callers
            // see the original exception type.
            throw rethrow(th);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation contd) {
        // obj is ignored; a new instance is returned.
        return new FetchRemoteConfigJob(2, contd);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Runs the body at once with Unit as its input and returns Unit whatever the body
        // produced; exceptions from the body still propagate.
        FetchRemoteConfigJob fetchRemoteConfigJob = (FetchRemoteConfigJob) create((kotlinx.coroutines.CoroutineScope) p0, (kotlin.coroutines.Continuation) p1);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        fetchRemoteConfigJob.invokeSuspend(unit);
        return unit;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
