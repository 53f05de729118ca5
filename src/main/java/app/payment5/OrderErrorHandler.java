/*
 * Reports a failed PayPal order lookup to the Stripe payment sheet. It logs an error under the
 * config's log tag and reads the something_went_wrong string through the config's Context. It then
 * hands a failed ExternalPaymentMethodResult carrying that text to
 * ExternalPaymentMethodResultHandler.
 */
package app.payment5;

import android.content.Context;

import com.samsung.sree.R;

import com.stripe.android.paymentsheet.ExternalPaymentMethodResult;
import com.stripe.android.paymentsheet.ExternalPaymentMethodResultHandler;
import app.util.LogUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class OrderErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public final DonationConfig config;

    public OrderErrorHandler(DonationConfig donationConfig,
                            Continuation continuation) {
        // The arity of 3 matches the three arguments that invoke takes.
        super(3, continuation);
        this.config = donationConfig;
    }

    @Override
    public final Object invoke(Object collector, Object error, Object continuation) {
        // The first two arguments are ignored. A fresh handler, bound to the same config and the
        // given continuation, runs the body at once, and Unit is returned whatever the body did.
        OrderErrorHandler handler = new OrderErrorHandler(this.config, (Continuation) continuation);
        handler.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This throws only if obj is a failure result, and the Unit passed from invoke never is
        // one.
        ResultKt.throwOnFailure(obj);
        final DonationConfig donationConfig = this.config;
        LogUtils.logError(donationConfig.getLogTag(), "externalConfirmHandler - failed to get PayPal orderId");
        Context context = donationConfig.getContext();
        String string = context.getString(R.string.something_went_wrong);
        ExternalPaymentMethodResultHandler.onExternalPaymentMethodResult(context, ExternalPaymentMethodResult.Companion.failed(string));
        return Unit.INSTANCE;
    }
}
