/*
 * Records one ad impression as a coroutine body that finishes without suspending. It builds a
 * FileInfo row from the placement and inserts it through the owner's impressionDao inside a
 * blocking Room call. Then it flags the REPORT_IMPRESSION sync endpoint as pending.
 */
package ads;

import androidx.room.util.DBUtil;

import com.samsung.sree.db.DbActionDispatcher;
import com.samsung.sree.db.FileInfo;
import com.samsung.sree.db.LandingDao;
import com.samsung.sree.sync.SyncEndpoint;

import ads.loader.AdLoaderTask;
import ads.model.AdSlot;
import app.sync4.SyncTasks;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReportImpressionAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AdsRepositoryImpl owner;
    public final AdLoaderTask placement;

    public ReportImpressionAction(AdsRepositoryImpl adsRepositoryImpl, AdLoaderTask adLoaderTask, Continuation continuation2) {
        super(2, continuation2);
        this.owner = adsRepositoryImpl;
        this.placement = adLoaderTask;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        AdLoaderTask adLoaderTask = this.placement;
        // The scope argument is ignored. The new instance copies the owner and placement and binds
        // them to the given completion.
        return (Continuation) new ReportImpressionAction(this.owner, adLoaderTask, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation2) {
        // The body never suspends, so invoke runs it straight away and returns Unit rather than a
        // suspension marker.
        ReportImpressionAction reportImpressionAction = (ReportImpressionAction) (Object) create(coroutineScope, continuation2);
        Unit unit = Unit.INSTANCE;
        reportImpressionAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one, before any row is written.
        ResultKt.throwOnFailure(obj);
        FileInfo fileInfo = new FileInfo();
        // The AdLoaderTask is read through its AdSlot view to get the id and placement.
        AdSlot adSlot = this.placement;
        // The slot id goes in provider, the placement in key, and the record time in epoch
        // milliseconds.
        fileInfo.provider = adSlot.getId();
        fileInfo.key = adSlot.getPlacement();
        fileInfo.time = System.currentTimeMillis();
        LandingDao impressionDao = this.owner.impressionDao;
        // getClass() serves as a null check: a null dao throws NullPointerException here, before
        // the dispatcher is built.
        impressionDao.getClass();
        DbActionDispatcher dispatcher = new DbActionDispatcher(1, impressionDao, fileInfo);
        // Runs the insert on the calling thread. The flags ask for a writable connection in a
        // transaction, so the call returns only once the row is stored.
        DBUtil.performBlocking(impressionDao.getDatabase(), false, true, dispatcher);
        SyncTasks.INSTANCE.getClass();
        // The endpoint is raised only after the insert returns. If the insert throws, no pending
        // flag is set.
        SyncTasks.setEndpointPending(SyncEndpoint.REPORT_IMPRESSION, true);
        return Unit.INSTANCE;
    }
}
