/*
 * Shows the donation history as a card list backed by HistoryViewModel. onCreate redirects to the
 * first-run experience when it has not been shown. Otherwise it logs the entry, builds the header
 * and card container, and observes the model state. The options menu offers a donation export
 * dialog, visible only when the ads config country is US.
 */
package com.samsung.sree.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.sree.ActionBarHeader;
import com.samsung.sree.AdsConfig;
import app.di.PrefKey;
import com.samsung.sree.R;
import com.samsung.sree.analytics.Event;
import com.samsung.sree.analytics.EventParam;
import com.samsung.sree.widget.CardContainer;

import analytics.AnalyticsManager;
import app.core4.AppUtils;
import app.core4.UriUtils;
import viewmodels.ChallengeViewModel;
import viewmodels.HistoryViewModel;

public class HistoryActivity extends BaseActivity {
    public static final Uri historyUri = UriUtils.build("history");

    public static void launch(Context context) {
        AppUtils.start(context, new Intent(context, HistoryActivity.class));
    }

    public ActionBarHeader header;
    public CardContainer cardContainer;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until the first-run experience has been shown, that screen is launched with this intent
        // and this activity finishes at once, before any layout is set.
        if (!PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
            FirstRunTimeExpActivity.launch(this, getIntent(), true);
            finish();
            return;
        }
        AnalyticsManager.logEvent(Event.NAV_HISTORY_ENTERED, null);
        setContentView(R.layout.common_card_list);
        header = new ActionBarHeader(this, getString(R.string.donation_history_title));

        // Restores the header state from the bundle written in onSaveInstanceState; the bundle is
        // null on a fresh start.
        header.restore(savedInstanceState);
        cardContainer = findViewById(R.id.card_container);
        cardContainer.setOnBottomReachedListener(new com.applovin.impl.sdk.ad.g(16));
        setupInsets(findViewById(R.id.coordinator), false);
        // The history model is held through its ChallengeViewModel type; the same instance feeds
        // the card container and the state observer.
        ChallengeViewModel model  = new ViewModelProvider(this).get(HistoryViewModel.class);
        cardContainer.setModel(model);
        model.state.observe(this, new com.paypal.android.platform.authsdk.captcha.analytics.AppObservers(this, 23));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        header.save(outState);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.donation_history_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.export_donations) {
            var dialogFragment = new DonationsExportDialog();
            dialogFragment.show(getSupportFragmentManager(), "DownloadDonationsDialogFragment");
            Event event = Event.EXPORT_DONATION_HISTORY_ENTERED;
            Bundle bundle = new Bundle();
            bundle.putString(EventParam.entryPoint.name(), "Donation History");
            if (event != null) {
                AnalyticsManager.logEvent(event, bundle);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, so the export item follows the current country: it
        // is shown for "US" and hidden for any other value, including null.
        menu.findItem(R.id.export_donations)
                .setVisible("US".equals(AdsConfig.country()));
        return super.onPrepareOptionsMenu(menu);
    }
}
