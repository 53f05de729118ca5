/*
 * Fetches the wallpaper list for the asset types this device supports. On success it stores the
 * list in a WallpaperArtsStore while holding the text DAO's lock, then saves the response ETag. A
 * server error with code 205 requests an ARTS sync from SyncManager instead, and every other
 * failure propagates unchanged through rethrow.
 */
package app.sync4;

import cache.WallpaperArtsStore;

import com.samsung.sree.db.DeviceType;
import com.samsung.sree.db.SreeDatabase;
import com.samsung.sree.server.GlobalGoalsException;
import com.samsung.sree.server.ServerClient;
import com.samsung.sree.server.ServerResponseHandler;
import com.samsung.sree.server.SuccessResult;
import com.samsung.sree.server.WallpaperRequestBody;
import com.samsung.sree.server.WallpapersResponseBody;
import com.samsung.sree.sync.SyncEndpoint;

import retrofit2.Response;

public final class FetchWallpapersJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public FetchWallpapersJob(int i, kotlin.coroutines.Continuation contd) {
        super(i, contd);
    }

    @Override
    public final Object invokeSuspend(Object res) {
        WallpaperArtsStore artsStore;
        int code;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        try {
            kotlin.ResultKt.throwOnFailure(res);
            // A fresh store is built on every run; it is written to only on a successful response.
            artsStore = new WallpaperArtsStore(8);
            try {
                WallpaperRequestBody wallpaperRequestBody = new WallpaperRequestBody();
                // The request asks only for the asset types that DeviceType reports for this
                // device.
                wallpaperRequestBody.assetTypes = DeviceType.getAllForDevice();
                Response<WallpapersResponseBody> execute = ServerClient.INSTANCE.getApi().getWallpapers(wallpaperRequestBody).execute();
                ServerResponseHandler handler = ServerResponseHandler.instance;
                if (handler.toResult(execute) instanceof SuccessResult) {
                    SreeDatabase database = SreeDatabase.getInstance();
                    // Locking the text DAO object makes setAll exclusive with any other code that
                    // synchronizes on the same DAO.
                    synchronized (database.getTextDao()) {
                        artsStore.setAll(execute.body().getWallpapers());
                    }
                    ServerClient.saveEtag(execute);
                }
            } catch (GlobalGoalsException e) {
                e.body.getMessage();
                code = e.body.getCode();
                // Only code 205 is absorbed, by asking SyncManager to run the ARTS endpoint again;
                // other codes rethrow the original exception.
                if (code != 205) {
                    throw e;
                }
                SyncManager manager = SyncManager.INSTANCE;
                manager.syncById(SyncEndpoint.ARTS.name());
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation contd) {
        return new FetchWallpapersJob(2, contd);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Runs the body at once with Unit as input and returns Unit; the body never suspends, so
        // all its work is done before this returns.
        FetchWallpapersJob fetchWallpapersJob = (FetchWallpapersJob) create((kotlinx.coroutines.CoroutineScope) p0, (kotlin.coroutines.Continuation) p1);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        fetchWallpapersJob.invokeSuspend(unit);
        return unit;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
