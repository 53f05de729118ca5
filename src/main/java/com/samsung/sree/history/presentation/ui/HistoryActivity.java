/*
 * Shows the donation history screen. onCreate returns early when redirectToFreIfNeeded reports a
 * redirect. Otherwise it logs an entry event, builds the header and the card list, and binds the
 * list to a HistoryViewModel whose cards LiveData it then observes. The options menu has an export
 * item, which onPrepareOptionsMenu shows only for US users with a non-empty account said; choosing
 * it opens ExportDonationsDialog and logs an analytics event. Header state goes into the Bundle on
 * save and is read back on create.
 */
package com.samsung.sree.history.presentation.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.sdk.samsungpay.v2.MultiTypeDispatcher;
import com.samsung.sree.R;
import com.samsung.sree.analytics.Event;
import com.samsung.sree.analytics.EventParam;
import com.samsung.sree.widget.CardContainer;

import account.sync.SamsungAccountManager;
import analytics.AnalyticsManager;
import app.activity.injection.InjectedActivity;
import app.core4.LocaleCurrencySettings;
import common.LogTag;
import app.ui2.ExportDonationsDialog;
import app.feed.BaseFeedViewModel;
import app.features.HeaderView;
import app.history.HistoryViewModel;

public class HistoryActivity extends InjectedActivity {
    public CardContainer cardContainer;
    public static final int defaultValue = 0;
    public HeaderView pageHeader;

    static {
        LogTag.create("history");
    }

    public HistoryActivity() {
        super(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before any layout or logging when a redirect happened, so the rest of onCreate
        // runs only for a screen that stays open.
        if (redirectToFreIfNeeded()) {
            return;
        }
        AnalyticsManager.logEvent(Event.NAV_HISTORY_ENTERED, null);
        setContentView(R.layout.common_card_list);
        pageHeader = new HeaderView(this, getString(R.string.donation_history_title));
        // Pairs with saveState in onSaveInstanceState so the header keeps its state when the
        // activity is recreated.
        pageHeader.restoreState(savedInstanceState);
        cardContainer = findViewById(R.id.card_container);
        cardContainer.setOnBottomReachedListener(new MultiTypeDispatcher(11));
        applyWindowInsetsListener(getWindow().getDecorView());
        // A ViewModelProvider scoped to this activity returns the same HistoryViewModel instance
        // across configuration changes.
        BaseFeedViewModel baseFeedViewModel = (HistoryViewModel)(new ViewModelProvider(this)).get(HistoryViewModel.class);
        cardContainer.setModel(baseFeedViewModel);
        // The observer is bound to this activity's lifecycle, so the cards reach the container
        // only while the activity is active.
        baseFeedViewModel.cards.observe(this, new com.paypal.android.platform.authsdk.captcha.analytics.AppObservers(this, 19));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Reapplies the system UI visibility flag each time the window regains focus; losing
            // focus changes nothing.
            getWindow().getDecorView().setSystemUiVisibility(1024);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.donation_history_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The up button closes the screen; both branches still fall through to the superclass
        // call, whose result is returned.
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.export_donations) {
            this.showExportDonationsDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        String userCountry = LocaleCurrencySettings.getUserCountry();
        boolean flag = false;
        // The item is shown only when the country is exactly "US" and said is non-empty. For
        // example, "US" with a null said hides it. Any other country, or a null one, hides it
        // without querying the account manager.
        if ("US".equals(userCountry)) {
            SamsungAccountManager companion = SamsungAccountManager.getInstance();
            if (!TextUtils.isEmpty(companion.said)) {
                flag = true;
            } else {
                flag = false;
            }
        }
        // Guards against a menu without the export item, so setVisible is never called on null.
        if (menu.findItem(R.id.export_donations) != null) {
            menu.findItem(R.id.export_donations).setVisible(flag);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so the header state lands in the same Bundle that onCreate later
        // receives.
        pageHeader.saveState(outState);
    }

    private void showExportDonationsDialog() {
        new ExportDonationsDialog().show(getSupportFragmentManager(), "DownloadDonationsDialogFragment");
        Event event = Event.EXPORT_DONATION_HISTORY_ENTERED;
        AnalyticsManager analyticsManager = AnalyticsManager.INSTANCE;
        Bundle bundle = new Bundle();
        // The entry point is stored under the name of EventParam.entryPoint, so the logged event
        // records where the export was opened from.
        bundle.putString(EventParam.entryPoint.name(), "Donation History");
        if (event != null) {
            AnalyticsManager.logEvent(event, bundle);
        }
    }
}
