/*
 * Shows the ad wall screen: a header plus a card list driven by AdWallViewModel. On a fresh
 * launch, onCreate works out where the user came from, rolls a random number against a per-origin
 * chance from the ads settings, may jump straight to the ad loading screen, and records the origin
 * in preferences. It then builds the header, attaches the card container to the ViewModel, and
 * loads cards only on first creation. When the column count has changed since the last creation,
 * it swaps the stats card between a single card and a carousel. Later lifecycle calls refresh the
 * stats card, save header state and animate the exit.
 */
package com.samsung.sree.ads.presentation.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.safedk.android.utils.Logger;
import com.samsung.sree.R;
import com.samsung.sree.db.Screen;
import com.samsung.sree.stats.presentation.cards.global.CardStatSingle;
import com.samsung.sree.stats.presentation.cards.global.CardStatsCarousel;
import com.samsung.sree.widget.AutoSizeLayout;
import com.samsung.sree.widget.CardContainer;

import app.activity.injection.InjectedActivity;

import app.features.HeaderView;

import app.di.PrefKey;

import app.ui2.ListObserver;

import java.util.ArrayList;
import java.util.function.Function;

import app.core4.BundleUtils;
import app.core4.ComboObserver;
import app.core4.LiveDataUtils;
import app.core4.UriUtils;

import ads.AdsLoader;

import statsync.StatsUpdater;

import listeners.CardListListener;

import adwall.AdWallViewModel;

import app.stats.click.StatsCardBinder;
import app.stats.click.DonationStatsLiveData;

import kotlin.collections.EmptyList;

public class AdWallActivity extends InjectedActivity {
    public static final Uri adWallUri = UriUtils.buildGlobalGoalsUri("adwall");
    public HeaderView header;
    public CardContainer cardContainer;
    public AdWallViewModel viewModel;

    public AdWallActivity() {
        super(10);
    }

    /**
     * Logs a fixed debug line, then starts the intent from the given context; a null intent is
     * ignored, so callers need not check it.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // true when the stats card had to be swapped for the current column count
        boolean statsCardChanged = true;
        super.onCreate(savedInstanceState);
        // When the redirect helper reports that it handled the launch, the rest of setup is
        // skipped, and header and viewModel stay null.
        if (redirectToFreIfNeeded()) {
            return;
        }

        // Origin handling and the ad roll run only on a fresh launch, not on recreation from saved
        // state, so a rotation cannot roll a second time.
        if (savedInstanceState == null) {
            var origin = getIntent().getStringExtra("origin");
            // With no origin extra, the link's ref parameter is mapped: ref=dls counts as
            // wallpaper and ref=post as post. Any other value leaves origin unchanged.
            if (TextUtils.isEmpty(origin)) {
                var uri = getIntent().getData();
                if (uri != null) {
                    var ref = uri.getQueryParameter("ref");
                    if (ref != null) {
                        if (ref.equals("dls")) {
                            origin = "wallpaper";
                        } else if (ref.equals("post")) {
                            origin = "post";
                        }
                    }
                }
            }
            float prob;
            // Each known origin reads its own entry chance from the ads settings. Unknown or
            // absent origins get 0, which never fires because nextFloat never returns a value
            // below 0.
            if (origin != null) {
                switch (origin) {
                    case "donate_flow":
                        prob = AdsLoader.getInstance().getSettings().getAdWallEntryFromPayFlow();
                        break;
                    case "card":
                        prob = AdsLoader.getInstance().getSettings().getAdWallEntryFromCard();
                        break;
                    case "post":
                        prob = AdsLoader.getInstance().getSettings().getAdWallEntryFromPost();
                        break;
                    case "counter":
                        prob = AdsLoader.getInstance().getSettings().getAdWallEntryFromCounter();
                        break;
                    case "wallpaper":
                        prob = AdsLoader.getInstance().getSettings().getAdWallEntryFromWallpaper();
                        break;
                    default:
                        prob = 0;
                        break;
                }
            } else {
                prob = 0;
            }
            // values in (1, 2] only apply to origins that were already seen
            if (prob > 1 && prob <= 2) {
                // The stored list is read before this visit's origin is added below, so an origin
                // seen for the first time gets 0 here. Example: a setting of 1.3 becomes 0.3 for a
                // known origin.
                if (PrefKey.ADWALL_ENTRY_ORIGINS.getList(Function.identity()).contains(origin)) {
                    prob--;
                } else {
                    prob = 0;
                }
            }
            // Any value still outside [0, 1], such as a negative setting or one above 2, is
            // treated as 0.
            if (prob < 0f || prob > 1f) {
                prob = 0;
            }
            // nextFloat is uniform in [0, 1), so the ad screen opens with chance prob; a prob of 1
            // always opens it.
            var dice = BundleUtils.getThreadRandom().nextFloat();
            if (dice < prob) {
                startActivityLogged(this, UriUtils.buildViewIntent(AdLoadingActivity.AD_URI));
            }

            // Recording the origin lets later visits from it qualify for the (1, 2] range above;
            // an origin already in the list is not added again.
            var origins = PrefKey.ADWALL_ENTRY_ORIGINS.getList(Function.identity());
            if (!origins.contains(origin)) {
                var list = new ArrayList<>(origins);
                list.add(origin);

                PrefKey.ADWALL_ENTRY_ORIGINS.setList(list, Function.identity());
            }
        }

        setContentView(R.layout.common_card_list);
        applyWindowInsetsListener(getWindow().getDecorView());

        header = new HeaderView(this, getString(R.string.ad_wall_title), true);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated with no parent; setHeaderContent below places it in the header.
        AutoSizeLayout messageLayout = (AutoSizeLayout) layoutInflater.inflate(R.layout.adwall_header, null, false);
        String message = getString(R.string.ad_wall_sub_title) + "\n\n" + getString(R.string.ad_wall_header_message);
        ((TextView) messageLayout.findViewById(R.id.big_header_subtitle)).setText(message);
        header.setHeaderContent(messageLayout);
        header.setHeaderImage(R.drawable.adwall_header, false);
        // Restores what saveState wrote in onSaveInstanceState; on a fresh launch the bundle
        // passed here is null.
        header.restoreState(savedInstanceState);

        cardContainer = findViewById(R.id.card_container);
        cardContainer.setOnBottomReachedListener(new CardListListener(4));

        boolean isFirst = savedInstanceState == null;
        viewModel = new ViewModelProvider(this).get(AdWallViewModel.class);
        // The ViewModel outlives recreation, so the progress flag, the empty list, the load and
        // the screen setup happen only once; later creations reuse its cards.
        if (isFirst) {
            viewModel.showProgress.postValue(Boolean.TRUE);
            StatsUpdater.requestUpdate();
            viewModel.cards.setValue(EmptyList.INSTANCE);
            viewModel.load();
            viewModel.setScreen(Screen.ADWALL, -1, viewModel.cardTypes, viewModel.cardListener);
        }
        cardContainer.setModel(viewModel);

        // The column count comes from a resource, so it can differ after a configuration change
        // such as rotation.
        boolean singleColumn = getResources().getInteger(R.integer.card_container_columns) == 1;
        viewModel.statsLiveData = new DonationStatsLiveData(singleColumn);
        // isSingleColumn keeps the previous layout in the ViewModel, and the stats card is swapped
        // only when the layout changes. Example: going from two columns to one removes stat_single
        // and adds stats_carousel with binder 1.
        boolean wasSingleColumn = viewModel.isSingleColumn;
        if (!wasSingleColumn && singleColumn) {
            viewModel.removeCard("stat_single");
            viewModel.addCard(25, -1, viewModel.statsLiveData, new StatsCardBinder(1), CardStatsCarousel.class, "stats_carousel");
        } else if (wasSingleColumn && !singleColumn) {
            viewModel.removeCard("stats_carousel");
            viewModel.addCard(25, -1, viewModel.statsLiveData, new StatsCardBinder(0), CardStatSingle.class, "stat_single");
        } else {
            statsCardChanged = false;
        }
        // Stored so that the next recreation compares against this layout.
        viewModel.isSingleColumn = singleColumn;

        // statsCardChanged tells the list observer whether the stats card was replaced during this
        // creation.
        viewModel.cards.observe(this, new ListObserver(4, this, statsCardChanged));

        Uri uri = getIntent().getData();
        // Reward id, reward type and goal come from the link's query and may each be null; the
        // observer receives them alongside the ads loader's last update time.
        String donateId = uri != null ? uri.getQueryParameter("reward_id") : null;
        String rewardType = uri != null ? uri.getQueryParameter("reward_type") : null;
        String goal = uri != null ? uri.getQueryParameter("goal") : null;
        LiveDataUtils.bindObserver(this, AdsLoader.INSTANCE.getLastUpdateTime(), new ComboObserver(2, this, donateId, rewardType, goal));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // viewModel stays null when onCreate returned early from redirectToFreIfNeeded.
        if (viewModel != null) {
            viewModel.statsLiveData.postNextCard();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with restoreState in onCreate so that the header's state survives recreation.
        header.saveState(outState);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if(hasFocus) {
            // Reapplied each time focus returns, so the content keeps being laid out behind the
            // status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish so that the closing transition uses these slide animations
        // instead of the default ones.
        overridePendingTransition(R.anim.slide_in_start_to_end, R.anim.slide_out_start_to_end);
    }
}
