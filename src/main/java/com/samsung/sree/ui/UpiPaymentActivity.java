package com.samsung.sree.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.ComponentActivity;

import com.safedk.android.utils.Logger;
import com.samsung.sree.R;
import com.samsung.sree.analytics.Event;
import com.samsung.sree.db.AdManager;
import com.samsung.sree.db.DonationRecord;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import analytics.AnalyticsManager;
import app.core4.AppUtils;
import app.core4.CurrencyFormats;
import app.core4.UriUtils;

public class UpiPaymentActivity extends BaseActivity {

    /**
     * Link form that opens this activity; onCreate reads the query parameters of whatever link
     * arrives in the intent data.
     */
    public static final Uri UPI_DONATION_URI = UriUtils.forPath("india_donation");

    public String amount;
    public String currency;
    public String payeeVpa;
    public String payeeName;
    public String merchantCode;
    public String transactionRef;
    public String transactionNote;
    public String fullName;
    public String address;
    public String email;
    public String pan;
    public int goal;

    /**
     * Logs the call with SafeDK's Logger and then forwards it. A null intent is dropped without
     * starting anything.
     */
    public static void startActivityForResultLogged(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies with any other request code skip this block, so the activity stays open.
        switch (requestCode) {
            // Request code of the payment chooser started in onCreate
            case 12345:
                switch (resultCode) {
                    case RESULT_OK:
                        if (data != null) {
                            final String status = data.getStringExtra("Status");
                            final String responseCode = data.getStringExtra("responseCode");
                            final String txnRef = data.getStringExtra("txnRef");
                            final String txnId = data.getStringExtra("txnId");
                            // Success needs both a Status of Success, in any letter case, and a
                            // non-empty txnId. RESULT_OK with null data logs nothing and just
                            // closes.
                            if ("Success".equalsIgnoreCase(status) && !TextUtils.isEmpty(txnId)) {
                                // The stored record holds the amount in minor units through
                                // CurrencyFormats. The popup below gets the amount truncated to
                                // whole units, so "250.75" is passed as 250.
                                final long amountInPaise = CurrencyFormats.toMinorUnits(Double.parseDouble(amount), currency);
                                final AdManager am = AdManager.getInstance();
                                // A single record, stamped with the current time, is handed with
                                // the manager to a task on the disk executor, so this method does
                                // not wait for it.
                                final List<DonationRecord> donations = Collections.singletonList(new DonationRecord(txnId,
                                        payeeVpa, goal, amountInPaise, currency, fullName, address, email, pan,
                                        System.currentTimeMillis()));
                                ((ExecutorService) am.appExecutors.diskExecutor)
                                        .execute(new com.applovin.mediation.adapters.AdInitCallbacks(15, am, donations));
                                final long parsedAmount = (long) Double.parseDouble(amount);
                                Intent thanks = new Intent(this, ThanksForDonationPopupActivity.class);
                                thanks.putExtra("extra_donated_amount", parsedAmount);
                                thanks.putExtra("extra_goal_number", goal);
                                thanks.putExtra("extra_currency", currency);
                                thanks.putExtra("extra_upi_donation", true);
                                AppUtils.startActivityWithTransition(this, R.anim.slide_in_end_to_start, thanks,
                                        R.anim.slide_out_end_to_start);
                                // The success path finishes with a fade and returns, which skips
                                // the shared finish below.
                                finish();
                                overridePendingTransition(0, R.anim.fade_out);
                                AnalyticsManager.logEvent(Event.UPI_PAYMENT_SUCCESS, null);
                                return;
                            } else {
                                AnalyticsManager.logEvent(Event.UPI_PAYMENT_FAILED, null);
                            }
                        }
                        break;
                    case RESULT_CANCELED: {
                        AnalyticsManager.logEvent(Event.UPI_PAYMENT_CANCELLED, null);
                        break;
                    }
                    default:
                        break;
                }
                // Failed, cancelled and other results all close with the same fade.
                finish();
                overridePendingTransition(0, R.anim.fade_out);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are read on every creation, recreation included, so onActivityResult still
        // has them if the activity was rebuilt while the payment app was open.
        final Uri data = getIntent().getData();
        if (data != null) {
            payeeVpa = data.getQueryParameter("pa");
            payeeName = data.getQueryParameter("pn");
            merchantCode = data.getQueryParameter("mc");
            transactionRef = data.getQueryParameter("tr");
            transactionNote = data.getQueryParameter("tn");
            fullName = data.getQueryParameter("fullName");
            address = data.getQueryParameter("addr");
            email = data.getQueryParameter("email");
            pan = data.getQueryParameter("pan");
            amount = data.getQueryParameter("am");
            currency = data.getQueryParameter("cu");
            goal = Integer.parseInt(data.getQueryParameter("goal"));
        }
        // Without a payee address there is nothing to pay. A missing link leaves payeeVpa null and
        // also ends here.
        if (TextUtils.isEmpty(payeeVpa)) {
            Log.e("Donate", "Invalid UPI id...");
            finish();
            return;
        }
        final Uri.Builder uriBuilder = new Uri.Builder().scheme("upi").authority("pay");
        uriBuilder.appendQueryParameter("pa", payeeVpa);
        uriBuilder.appendQueryParameter("pn", payeeName);
        uriBuilder.appendQueryParameter("tr", transactionRef);
        uriBuilder.appendQueryParameter("tn", transactionNote);
        uriBuilder.appendQueryParameter("am", amount);
        uriBuilder.appendQueryParameter("cu", currency);
        if (!TextUtils.isEmpty(merchantCode)) {
            uriBuilder.appendQueryParameter("mc", merchantCode);
        }
        final Uri uri = uriBuilder.build();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // The chooser starts only on a fresh creation, so a recreation during payment does not
        // open it a second time.
        if (savedInstanceState == null) {
            startActivityForResultLogged(this, Intent.createChooser(intent, getString(R.string.pay_with)), 12345);
            AnalyticsManager.logEvent(Event.UPI_PAYMENT_STARTED, null);
        }
    }

}
