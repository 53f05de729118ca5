package app.sync4;

import cache.CachedText;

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

public final class FetchWallpapersJob extends cs.i implements ms.m_2 {
    public FetchWallpapersJob(int i, as.d contd) {
        super(i, contd);
    }

    @Override
    public final Object invokeSuspend(Object res) {
        CachedText cachedText;
        int code;
        bs.a_2 coroutineSingletons = bs.a_2.COROUTINE_SUSPENDED;
        try {
            g6.b_2.J(res);
            cachedText = new CachedText(8);
            try {
                WallpaperRequestBody wallpaperRequestBody = new WallpaperRequestBody();
                wallpaperRequestBody.assetTypes = DeviceType.getAllForDevice();
                Response<WallpapersResponseBody> execute = ServerClient.instance.fetchWallpapers(wallpaperRequestBody).execute();
                ServerResponseHandler handler = ServerResponseHandler.instance;
                // If the result is not a success, nothing is stored, the etag is unchanged and the
                // job returns normally.
                if (handler.toResult(execute) instanceof SuccessResult) {
                    SreeDatabase database = SreeDatabase.getInstance();
                    // The text DAO's lock is held while the wallpapers are written, so other code
                    // locking that DAO can't interleave with this write.
                    synchronized (database.getTextDao()) {
                        cachedText.setAll(execute.body().getWallpapers());
                    }
                    // The etag is saved only after the wallpapers are stored, so a failed write
                    // leaves the old etag in place.
                    ServerClient.saveEtag(execute);
                }
            } catch (GlobalGoalsException e) {
                e.body.getMessage();
                code = e.body.getCode();
                // Only code 205 is absorbed, by queuing an ARTS sync. Any other server code
                // propagates.
                if (code != 205) {
                    throw e;
                }
                SyncManager manager = SyncManager.instance;
                manager.syncById(SyncEndpoint.ARTS.name());
            }
        } catch (Throwable th) {
            // Checked exceptions pass through as they are, without wrapping.
            throw rethrow(th);
        }
        return wr.c0_2.a;
    }

    @Override
    public final as.d create(Object obj, as.d contd) {
        return new FetchWallpapersJob(2, contd);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        FetchWallpapersJob fetchWallpapersJob = (FetchWallpapersJob) create((gv.a0_2) p0, (as.d) p1);
        wr.c0_2 unit = wr.c0_2.a;
        fetchWallpapersJob.invokeSuspend(unit);
        return unit;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
