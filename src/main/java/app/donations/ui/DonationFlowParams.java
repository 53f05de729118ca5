package app.donations.ui;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.payment.flow.PaymentFlowHandler;
import app.payment5.DonationViewModel2;

import kotlinx.coroutines.CoroutineScope;

import payments.PaymentFlowCallback;

/**
 * Bundle of what a payment flow needs: activity and context, the amount with its currency, the
 * view model, the mode, the coroutine scope, the dialog state and the handler. Every field is set
 * once in the constructor.
 */
public final class DonationFlowParams implements PaymentFlowCallback {
    public final Activity activity;
    public final long amount;
    public final String currency;
    public final Context context;
    public final DonationViewModel2 donationStore;
    public final MutableState dialogState;
    public final PaymentFlowHandler handler;
    public final int mode;
    public final CoroutineScope scope;

    public DonationFlowParams(DonationViewModel2 donationStore, Activity activity, Context context, long amount, String currency, int mode, CoroutineScope scope, MutableState dialogState, PaymentFlowHandler handler) {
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
}
