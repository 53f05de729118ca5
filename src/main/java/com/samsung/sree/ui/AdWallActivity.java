/*
 * Opens the ad wall, a card list screen, and may first send the user to an ad loading screen.
 * launch passes an origin extra and logs the entry event. onCreate sends users who have not
 * finished the first-run experience there and finishes. On a fresh start it resolves the origin,
 * rolls against that origin's configured chance and records the origin in preferences; on
 * recreation this step is skipped, so nothing is rolled twice. It then wires the header, the card
 * container and its ViewModel, and observes rewards using query parameters from the data URI.
 */
package com.samsung.sree.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.safedk.android.utils.Logger;
import com.samsung.sree.ActionBarHeader;
import app.di.PrefKey;
import com.samsung.sree.R;
import com.samsung.sree.analytics.Event;
import com.samsung.sree.db.AdManager;
import com.samsung.sree.db.Screen;
import com.samsung.sree.widget.CardContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import ads.AdConfig;
import states.LoadingState;
import analytics.AnalyticsManager;
import app.core4.AppUtils;
import utils.DataLoader;
import app.core4.UriUtils;
import utils.RandomProvider;
import utils.RewardCallback;
import viewmodels.AdWallCompanion;
import viewmodels.AdWallViewModel;

public class AdWallActivity extends BaseActivity {
    public ActionBarHeader header;
    public CardContainer cardContainer;
    public static final Uri adWallUri = UriUtils.build("adwall");

    public static void launch(Context context, String origin) {
        Intent intent = new Intent(context, AdWallActivity.class);
        intent.putExtra("origin", origin);
        AppUtils.start(context, intent);
        AnalyticsManager.logEvent(Event.NAV_AD_WALL_ENTERED, null);
    }

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        p0.startActivity(p1);
    }

    @Override
    public final void finish() {
        super.finish();
        // Every finish plays the slide animation instead of the default transition, including the
        // finish after the first-run redirect.
        overridePendingTransition(R.anim.slide_in_start_to_end, R.anim.slide_out_start_to_end);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
            FirstRunTimeExpActivity.launch(this, getIntent(), true);
            finish();
            return;
        }

        if (savedInstanceState == null) {
            // Without an origin extra, a deep link's ref parameter supplies it: "dls" maps to
            // wallpaper and "post" to post. Any other ref leaves the origin unmatched, so the
            // chance stays 0.
            String origin = getIntent().getStringExtra("origin");
            if (TextUtils.isEmpty(origin)) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    String ref = uri.getQueryParameter("ref");
                    if (ref != null) {
                        switch (ref) {
                            case "dls":
                                origin = "wallpaper";
                                break;
                            case "post":
                                origin = "post";
                                break;
                        }
                    }
                }
            }

            // Each known origin reads its own chance from the ads config; an unknown or missing
            // origin keeps 0.
            float chance = 0;
            if (origin != null) {
                switch (origin) {
                    case "donate_flow":
                        chance = AdConfig.get().adsConfig.donateFlowChance;
                        break;
                    case "card":
                        chance = AdConfig.get().adsConfig.cardChance;
                        break;
                    case "wallpaper":
                        chance = AdConfig.get().adsConfig.wallpaperChance;
                        break;
                    case "post":
                        chance = AdConfig.get().adsConfig.postChance;
                        break;
                    case "counter":
                        chance = AdConfig.get().adsConfig.counterChance;
                        break;
                }
            }
            // A value in (1, 2] applies, reduced by one, only to origins already seen
            if (chance > 1 && chance <= 2) {
                // Example: a configured 1.3 becomes 0.3 for an origin recorded earlier and 0 for a
                // first visit.
                List<String> origins = PrefKey.ADWALL_ENTRY_ORIGINS.getList(Function.identity());
                if (origins.contains(origin)) {
                    chance -= 1;
                } else {
                    chance = 0;
                }
            }
            // Anything still outside 0 to 1, such as 2.5 or a negative config value, is reset to
            // 0.
            if (chance < 0 || chance > 1) {
                chance = 0;
            }
            // The ad loading screen opens only when the draw falls below the chance: with 0.25, a
            // draw of 0.1 opens it and a draw of 0.4 does not.
            float randomValue = RandomProvider.get().nextFloat();
            if (randomValue < chance) {
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this,
                        UriUtils.intentFor(AdLoadingActivity.adLoadingUri));
            }
            // The origin is appended once, through a new list written back with setList; the next
            // entry from the same origin then counts as seen in the (1, 2] rule.
            PrefKey adwallEntryOrigins = PrefKey.ADWALL_ENTRY_ORIGINS;
            List<String> origins = adwallEntryOrigins.getList(Function.identity());
            if (!origins.contains(origin)) {
                origins = new ArrayList<>(origins);
                origins.add(origin);
                adwallEntryOrigins.setList(origins, Function.identity());
            }
        }

        setContentView(R.layout.common_card_list);
        setupInsets(findViewById(R.id.coordinator), false);
        header = new ActionBarHeader(this, getString(R.string.ad_wall_title));
        header.setHeaderLayout(R.layout.adwall_header, false);
        header.setHeaderImage(R.drawable.adwall_header, false);
        // Restores the header state written in onSaveInstanceState; the bundle is null on a fresh
        // start.
        header.restore(savedInstanceState);
        cardContainer = findViewById(R.id.card_container);
        cardContainer.setOnBottomReachedListener(new com.applovin.impl.sdk.ad.g(13));
        boolean isNew = savedInstanceState == null;

        // The ViewModel outlives recreation. Loading, refresh, reset and screen tracking therefore
        // run only on a fresh start, and a recreated activity keeps the model's state.
        AdWallViewModel model = new ViewModelProvider(this).get(AdWallViewModel.class);
        if (isNew) {
            model.loading.postValue(true);
            AdWallCompanion.Companion.refresh();
            model.state.setValue(LoadingState.LOADING);
            model.reset();
            model.trackScreen(Screen.ADWALL, -1);
        }
        cardContainer.setModel(model);
        model.state.observe(this, new com.paypal.android.platform.authsdk.captcha.analytics.AppObservers(this, 20));

        // All three reward parameters are null when the activity was opened without a data URI.
        Uri uri = getIntent().getData();
        String rewardId = uri != null ? uri.getQueryParameter("reward_id") : null;
        String rewardType = uri != null ? uri.getQueryParameter("reward_type") : null;
        String goal = uri != null ? uri.getQueryParameter("goal") : null;
        DataLoader.observe(this, AdManager.instance().rewards,
                new RewardCallback(2, this, rewardId, rewardType, goal));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        header.save(outState);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Re-applies the full-screen layout flag each time the window regains focus.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
