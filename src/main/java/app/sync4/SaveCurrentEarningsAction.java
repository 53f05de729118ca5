/*
 * Coroutine body that writes the server's current earnings amount to the database and, when the
 * response carries auto-donate data newer than the stored value, saves that popup data as well.
 * Both writes run on the calling thread through Room's blocking DBUtil.performBlocking inside a
 * write transaction, while the check before the popup write is a read-only query with no
 * transaction. invoke runs the body at once and returns its result: Unit when auto-donate data was
 * present, whether or not it was saved, and null when it was absent.
 */
package app.sync4;

import androidx.room.util.DBUtil;

import app.donations.ui.DonationLambda;

import com.samsung.sree.db.AutoDonatePopupData;
import com.samsung.sree.db.CurrentEarningDao;
import com.samsung.sree.db.FcmDao;
import com.samsung.sree.db.RoomQueryFunction;
import com.samsung.sree.db.SreeDatabase;
import com.samsung.sree.server.AutoDonatePopupDataResponse;
import com.samsung.sree.server.CurrentEarningsResponseBody;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class SaveCurrentEarningsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SreeDatabase $database;
    public final CurrentEarningsResponseBody $body;

    public SaveCurrentEarningsAction(SreeDatabase sreeDatabase, CurrentEarningsResponseBody currentEarningsResponseBody, Continuation continuation) {
        super(2, continuation);
        this.$database = sreeDatabase;
        this.$body = currentEarningsResponseBody;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveCurrentEarningsAction(this.$database, this.$body, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveCurrentEarningsAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SreeDatabase database = this.$database;
        CurrentEarningDao contentDao = database.currEarningsDao();
        CurrentEarningsResponseBody currentEarningsResponseBody = this.$body;
        long amount = currentEarningsResponseBody.amount;
        // The amount goes into a task object that performBlocking runs as a write inside a
        // transaction, before the auto-donate data is even looked at, so earnings are saved in
        // every case.
        androidx.room.support.ConnectionDispatcher updateTask = new androidx.room.support.ConnectionDispatcher(amount, 3);
        DBUtil.performBlocking(contentDao.db, false, true, updateTask);
        AutoDonatePopupDataResponse autoDonate = currentEarningsResponseBody.autoDonate;
        Unit result;
        if (autoDonate != null) {
            FcmDao artDao = database.getArtDao();
            RoomQueryFunction lastPopupQuery = new RoomQueryFunction(8);
            // Only a strictly newer time is saved. If the query returns 1000 and the incoming time
            // is 2000, the popup is inserted; if both are 2000, nothing is written.
            if (((Number) DBUtil.performBlocking(artDao.db, true, false, lastPopupQuery)).longValue() < autoDonate.getAutoDonateTime()) {
                // Copies every auto-donate field from the response in order, with 1L as the first
                // value and false as the last.
                AutoDonatePopupData popupData = new AutoDonatePopupData(1L, autoDonate.getAutoDonateTime(),
                        autoDonate.getAutoDonateAmount(), autoDonate.getImageUrl(), autoDonate.getTitle(),
                        autoDonate.getMessage(), autoDonate.getGoal(), autoDonate.getAction(),
                        autoDonate.getActionUrl(), autoDonate.getAction2(), autoDonate.getActionUrl2(), false);
                FcmDao insertDao = database.getArtDao();
                DonationLambda insertTask = new DonationLambda(26, insertDao, popupData);
                DBUtil.performBlocking(insertDao.db, false, true, insertTask);
            }
            result = Unit.INSTANCE;
        } else {
            // Null tells the caller that no auto-donate block was present, as opposed to one that
            // was handled.
            result = null;
        }
        return result;
    }
}
