/*
 * Coroutine body that stores one UPI donation record locally and then marks the UPI donations sync
 * endpoint as pending. It converts the amount to minor units for the currency, stamps the record
 * with the current time, and writes a one-element list through the DAO inside a blocking Room
 * call. The pending flag is set only after that write returns. The body has no suspension point,
 * so it runs through in one pass on the calling thread.
 */
package app.fileshare;

import androidx.room.util.DBUtil;

import app.core4.CurrencyFormats;

import app.db.upi.UpiDonationDeleter;

import app.sync4.SyncTasks;

import app.ui2.ActionHandler;

import com.samsung.sree.server.WatchFacePackRepository;
import com.samsung.sree.sync.SyncEndpoint;

import donation.model.UpiDonations;

import java.util.List;

public final class UpiDonationSyncJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final long amount;
    public final String currency;
    public final String donationId;
    public final String label;
    public final String note;
    public final int quantity;
    public final String region;
    public final WatchFacePackRepository server;
    public final String source;
    public final String userId;

    public UpiDonationSyncJob(
            WatchFacePackRepository watchFacePackRepository,
            String str,
            String str2,
            int i,
            long j,
            String str3,
            String str4,
            String str5,
            String str6,
            String str7,
            kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.server = watchFacePackRepository;
        this.donationId = str;
        this.userId = str2;
        this.quantity = i;
        this.amount = j;
        this.currency = str3;
        this.note = str4;
        this.source = str5;
        this.region = str6;
        this.label = str7;
    }

    /**
     * create copies every captured field into a new instance bound to the given continuation; the
     * scope argument is not kept.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new UpiDonationSyncJob(
            this.server,
            this.donationId,
            this.userId,
            this.quantity,
            this.amount,
            this.currency,
            this.note,
            this.source,
            this.region,
            this.label,
            continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke runs a fresh copy from create with Unit as the resume value, so each call repeats
        // the write.
        return ((UpiDonationSyncJob)
                create((kotlinx.coroutines.CoroutineScope)obj, (kotlin.coroutines.Continuation)obj2))
            .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any database work starts.
        kotlin.ResultKt.throwOnFailure(obj);
        UpiDonationDeleter upiDonationDeleter =
            this.server.getDatabase().getCardDao();
        double d = this.amount;
        String str = this.currency;
        // The long amount is widened to double for toMinorUnits, which also takes the currency
        // code; the same currency string is stored on the record.
        long minorUnits = CurrencyFormats.toMinorUnits(d, str);
        long currentTimeMillis = System.currentTimeMillis();
        String str2 = this.donationId;
        String str3 = this.userId;
        String str4 = this.source;
        String str5 = this.region;
        int i = this.quantity;
        String str6 = this.note;
        String str7 = this.label;
        List listOf =
            kotlin.collections.CollectionsKt.listOf(
                new UpiDonations(
                    str2,
                    str3,
                    i,
                    minorUnits,
                    str,
                    str6,
                    str4,
                    str5,
                    str7,
                    currentTimeMillis));
        // Room's performBlocking runs the ActionHandler, built with tag 25, the DAO and the list,
        // against the DAO's database as a non-read-only call inside a transaction.
        DBUtil.performBlocking(
            upiDonationDeleter.get__db(),
            false,
            true,
            new ActionHandler(25, upiDonationDeleter, listOf));
        SyncTasks syncTasks = SyncTasks.INSTANCE;
        // If the write throws, this line is never reached, so the endpoint is not marked pending
        // for a record that failed to save.
        syncTasks.setEndpointPending(SyncEndpoint.UPI_DONATIONS, true);
        return kotlin.Unit.INSTANCE;
    }
}
