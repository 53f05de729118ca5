/*
 * Coroutine body that records an exchange rate: it pairs the requested currency with the rate from
 * the response and the current wall-clock time. It then inserts that record through the
 * exchange-rate DAO in a Room write transaction, blocking the calling thread. The database comes
 * from the DatabaseProvider singleton instead of a captured field, so the provider must already
 * hold one. invoke runs the body at once and always returns Unit.
 */
package app.sync4;

import androidx.room.util.DBUtil;

import app.donations.ui.DonationLambda;

import com.samsung.sree.db.DatabaseProvider;
import com.samsung.sree.db.DonationRecord;
import com.samsung.sree.db.ExchangeRateDao;
import com.samsung.sree.db.SreeDatabase;
import com.samsung.sree.server.ExchangeRateRequestBody;
import com.samsung.sree.server.ExchangeRateResponseBody;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class SaveExchangeRateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExchangeRateRequestBody $request;
    public final ExchangeRateResponseBody $response;

    public SaveExchangeRateAction(ExchangeRateRequestBody exchangeRateRequestBody, ExchangeRateResponseBody exchangeRateResponseBody, Continuation continuation) {
        super(2, continuation);
        this.$request = exchangeRateRequestBody;
        this.$response = exchangeRateResponseBody;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveExchangeRateAction(this.$request, this.$response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveExchangeRateAction action = (SaveExchangeRateAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The timestamp is taken when the body runs, not when the response arrived, so a delayed
        // run records a later time.
        DonationRecord record = new DonationRecord(this.$request.currency, this.$response.rate, System.currentTimeMillis());
        ExchangeRateDao exchangeRateDao = ((SreeDatabase) DatabaseProvider.getInstance().database).getWallpaperDao();
        DonationLambda insertTask = new DonationLambda(28, exchangeRateDao, record);
        // The insert runs synchronously on the current thread inside a write transaction, so the
        // method returns only after the row is stored.
        DBUtil.performBlocking(exchangeRateDao.db, false, true, insertTask);
        return Unit.INSTANCE;
    }
}
