package app.donations.ui;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.stripe.android.model.PaymentMethod;
import com.stripe.android.payments.paymentlauncher.PaymentLauncher;
import com.stripe.android.paymentsheet.CreateIntentCallback;
import com.stripe.android.paymentsheet.CreateIntentResult;

import app.payment5.DonationViewModel2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * Bundle of what a payment flow needs: activity and context, the amount with its currency, the
 * view model, the mode, the coroutine scope, the dialog state and the handler. Every field is set
 * once in the constructor.
 */
public final class DonationFlowParams implements CreateIntentCallback {
    public final Activity activity;
    public final long amount;
    public final String currency;
    public final Context context;
    public final DonationViewModel2 donationStore;
    public final MutableState dialogState;
    public final PaymentLauncher handler;
    public final int mode;
    public final CoroutineScope scope;

    public DonationFlowParams(DonationViewModel2 donationStore, Activity activity, Context context, long amount, String currency, int mode, CoroutineScope scope, MutableState dialogState, PaymentLauncher handler) {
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
     * The payment sheet asks for the intent to confirm: the one that the server created for this donation or
     * subscription (InitStripe), whose client secret the view model keeps.
     */
    @Override
    public Object onCreateIntent(PaymentMethod paymentMethod, boolean shouldSavePaymentMethod, Continuation<? super CreateIntentResult> continuation) {
        String clientSecret = donationStore.getPaymentIntentId();
        if (clientSecret == null) {
            return new CreateIntentResult.Failure(new IllegalStateException("no payment intent"));
        }
        return new CreateIntentResult.Success(clientSecret);
    }
}
