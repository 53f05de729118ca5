/*
 * Opens the receipt screen after a donation and closes the current activity. invoke packs the goal
 * number, amount, currency, receipt email, a payment-detail string and a subscription flag into
 * intent extras. It starts ReceiptActivity through AppUtils.startActivitySlide and then finishes
 * the given activity, if there is one.
 */
package app.donations.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.core4.AppUtils;
import kotlin.jvm.functions.Function0;

import com.samsung.sree.donations.data.remote.CardDetails;
import com.samsung.sree.donations.domain.model.CheckoutInfo;
import com.samsung.sree.donations.presentation.ui.ReceiptActivity;

public final class ReceiptNavigationAction implements Function0 {
    public final Activity activity;
    public final Context context;
    public final String currency;
    public final long donationAmount;
    public final int goalNumber;
    public final String paymentType;
    public final CheckoutInfo checkoutInfo;

    public ReceiptNavigationAction(int goalNumber, long donationAmount, String currency, CheckoutInfo checkoutInfo, String paymentType, Context context, Activity activity) {
        this.goalNumber = goalNumber;
        this.donationAmount = donationAmount;
        this.currency = currency;
        this.checkoutInfo = checkoutInfo;
        this.paymentType = paymentType;
        this.context = context;
        this.activity = activity;
    }


    @Override
    public final Object invoke() {
        Bundle receiptBundle = new Bundle();

        receiptBundle.putInt("extra_goal_number", this.goalNumber);
        // The long amount is widened to a double, so 2500 becomes 2500.0 and the receiver has to
        // read it with getDouble.
        receiptBundle.putDouble("extra_donation_amount", this.donationAmount);
        receiptBundle.putString("extra_donation_currency", this.currency);

        // The email extra is null when no checkout info was passed.
        receiptBundle.putString("extra_email", checkoutInfo != null ? checkoutInfo.getReceiptEmail() : null);

        CheckoutInfo checkoutInfo2 = this.checkoutInfo;
        CardDetails cardDetails = checkoutInfo2 != null ? checkoutInfo2.getCardDetails() : null;
        Integer lastFourDigits = cardDetails != null ? cardDetails.getLastFourDigits() : null;

        // Card digits take priority: an Integer of 4242 gives "4242". Without card details or
        // digits, the provider name is used instead, and the extra is null when checkoutInfo
        // itself is null.
        if (lastFourDigits != null) {
            receiptBundle.putString("extra_payment_details", lastFourDigits.toString());
        } else {
            receiptBundle.putString("extra_payment_details", checkoutInfo != null ? checkoutInfo.getPaymentProvider() : null);
        }

        // paymentType must not be null; only the exact text "subscription" gives true, so
        // "Subscription" gives false.
        receiptBundle.putBoolean("extra_is_subscription", this.paymentType.equals("subscription"));

        Intent receiptIntent = new Intent(this.context, ReceiptActivity.class);
        receiptIntent.putExtras(receiptBundle);
        AppUtils.startActivitySlide(this.context, receiptIntent);
        // The activity is finished only after the receipt has been started; a null activity leaves
        // the current screen open.
        Activity thisActivity = this.activity;
        if (thisActivity != null) {
            thisActivity.finish();
        }
        return kotlin.Unit.INSTANCE;
    }
}
