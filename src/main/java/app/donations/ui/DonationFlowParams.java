/*
 * Holds the checkout context of one donation (amount, currency, mode, scope, view model and
 * launcher) and implements the payment sheet's external-method handler. Each confirmation builds a
 * DonationConfig from that context plus two callbacks, then starts the Samsung Pay or PayPal flow
 * depending on the type string. Those callbacks are how the flows report back: one writes a
 * message into dialogState, the other confirms the payment intent through the launcher.
 */
package app.donations.ui;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import android.app.Application;
import android.os.Bundle;

import com.paypal.checkout.PayPalCheckout;
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SamsungPay;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.payments.paymentlauncher.PaymentLauncher;
import com.stripe.android.paymentsheet.ExternalPaymentMethodConfirmHandler;
import com.stripe.android.paymentsheet.ExternalPaymentMethodResult;
import com.stripe.android.paymentsheet.ExternalPaymentMethodResultHandler;

import app.payment5.DonationCallback;
import app.payment5.DonationConfig;
import app.payment5.DonationCheckoutViewModel;
import app.payment5.PayPalApprovalHandler;
import app.payment5.PaypalPaymentCollector;
import app.payment5.SamsungPayStatusListener;
import app.settings.RemoteConfig;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class DonationFlowParams implements ExternalPaymentMethodConfirmHandler {
    public final Activity activity;
    public final long amount;
    public final String currency;
    public final Context context;
    public final DonationCheckoutViewModel donationStore;
    public final MutableState dialogState;
    public final PaymentLauncher handler;
    public final int mode;
    public final CoroutineScope scope;

    public DonationFlowParams(DonationCheckoutViewModel donationStore, Activity activity, Context context, long amount, String currency, int mode, CoroutineScope scope, MutableState dialogState, PaymentLauncher handler) {
        this.donationStore = donationStore;
        this.activity = activity;
        this.context = context;
        this.amount = amount;
        this.currency = currency;
        this.mode = mode;
        this.scope = scope;
        this.dialogState = dialogState;
        this.handler = handler;
    }

    /**
     * The payment sheet hands an external method over here (externalConfirmHandler). Samsung Pay: its status, then its
     * custom sheet, whose token becomes a Stripe payment method; the payment launcher confirms this donation's intent with
     * it and the sheet is told that the method completed (ExternalPaymentMethodResultHandler); failures reach it from
     * SamsungPayStatusListener. PayPal: the approval handler captures the order that PaypalPaymentCollector's checkout
     * created (the order id that both share) and tells the sheet the outcome; the order id is kept for the server's check.
     */
    @Override
    public void confirmExternalPaymentMethod(String externalPaymentMethodType, PaymentMethod.BillingDetails billingDetails) {
        // A new config is built on every call, so each flow gets its own callback set; the
        // DonationCallback is built from the view model and 0.
        DonationConfig config = new DonationConfig((Application) context.getApplicationContext(), context, currency, amount, mode,
                donationStore.getBillingGateway(), donationStore.getPaymentConfig(),
                new DonationCallback(donationStore, 0), scope,
                donationStore.getMutableCheckoutEvents(), message -> { dialogState.setValue(message); return Unit.INSTANCE; },
                paymentMethod -> {
                    // Uses the view model's current payment intent id, so that id must already be
                    // set when a flow delivers its payment method.
                    handler.confirm(ConfirmPaymentIntentParams.Companion.createWithPaymentMethodId(paymentMethod.id, donationStore.getPaymentIntentId()));
                    // Completion is reported right after confirm is called, within the same
                    // callback.
                    ExternalPaymentMethodResultHandler.onExternalPaymentMethodResult(context, ExternalPaymentMethodResult.Companion.completed());
                    return Unit.INSTANCE;
                });
        // Any other type, null included, matches neither branch, so nothing runs and no result is
        // reported to the sheet.
        if ("external_samsung_pay".equals(externalPaymentMethodType)) {
            Bundle bundle = new Bundle();
            // The partner bundle sets the service type to in-app payment, using the SDK enum's
            // string form.
            bundle.putString("PartnerServiceType", SpaySdk.ServiceType.INAPP_PAYMENT.toString());
            // The service id is read from remote configuration on every call.
            SamsungPay samsungPay = new SamsungPay(context, new PartnerInfo(RemoteConfig.SPAY_SERVICE_ID.getString(), bundle));
            // The status check is asynchronous; the listener receives the config and this same
            // SamsungPay instance so it can continue the flow.
            samsungPay.getSamsungPayStatus(new SamsungPayStatusListener(config, samsungPay));
        } else if ("external_paypal".equals(externalPaymentMethodType)) {
            // Starts empty and is shared by the approval handler and the collector, so the order
            // id written by one side is the one the other reads.
            Ref.ObjectRef orderId = new Ref.ObjectRef();
            // Callbacks are registered before the collector is launched, so they are in place once
            // checkout starts.
            PayPalCheckout.registerCallbacks(new PayPalApprovalHandler(orderId, config));
            // Runs in the caller's scope with the default start; cancelling that scope cancels the
            // collection.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new PaypalPaymentCollector(config, orderId).collect(c));
        }
    }
}
