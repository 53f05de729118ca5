/*
 * Assembles the donate screen's card feed entirely in the constructor. It reads the layout's
 * column count and registers lockscreen, stats, donation history, leaderboard, matching summary,
 * quick-donate and ad cards, with first arguments that depend on that count. It then attaches the
 * donate post stream, an ad holder and the screen setup. The stats card is registered last, after
 * setScreen, and its binder and card class also follow the column count.
 */
package app.feed;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.samsung.sree.R;
import com.samsung.sree.cards.CardBase;
import com.samsung.sree.cards.CardDonateStats;
import com.samsung.sree.cards.CardDonationHistory;
import com.samsung.sree.cards.CardLeaderboard;
import com.samsung.sree.cards.CardMatchingSummary;
import com.samsung.sree.cards.StatsRow;
import com.samsung.sree.db.EarningsLiveData;
import com.samsung.sree.db.Screen;
import com.samsung.sree.leaderboard.domain.model.LeaderboardType;
import com.samsung.sree.stats.presentation.cards.global.CardStatSingle;
import com.samsung.sree.stats.presentation.cards.global.CardStatsCarousel;

import ads.AdsRepositoryImpl;
import ads.AdsRepository;
import ads.model.FeedTab;
import app.art.ArtRepository;
import app.cards.ActiveLiveData;
import app.cards.FeedCardBinder;
import app.cards.CardsMediator;
import app.cards.ChargeScreenCard;
import app.cards.DonateStatsRowsBinder;
import app.cards.DonateStatsLiveData;
import app.cards.LockscreenCardBinder;
import app.cards.LockscreenLiveData;
import app.cards.LockscreenMode;
import app.cards.PriceLiveData;
import app.core4.LocaleCurrencySettings;
import app.donations.StatusCallback;
import app.dispatch2.WallpaperRepository;
import app.leaderboard.LeaderboardRepository;
import app.post.PostRepository;
import app.stats.click.DonationStatsLiveData;
import app.stats.click.StatsCardBinder;

import java.util.Collections;

public class DonateViewModel extends BaseFeedViewModel {
    public final ArtRepository donationRepo;
    public final WallpaperRepository profileRepo;
    /**
     * Its single-column flag is fixed at construction, and this same instance becomes the stats
     * card's data source at the end of the constructor.
     */
    public DonationStatsLiveData statsLayout;
    public boolean twoColumns;
    public boolean threeColumns;

    public DonateViewModel(Application app, SavedStateHandle savedState, PostRepository feedRepo, LeaderboardRepository lbRepo, ArtRepository donations, WallpaperRepository profile, AdsRepository adsFactory, StatusCallback payments) {
        super(savedState);
        // Both flags read the same integer resource, so for any value other than 2 or 3, such as
        // 1, both stay false and the single-column paths are taken. With 2, twoColumns is true and
        // DonationStatsLiveData receives false.
        twoColumns = app.getResources().getInteger(R.integer.card_container_columns) == 2;
        threeColumns = app.getResources().getInteger(R.integer.card_container_columns) == 3;
        this.donationRepo = donations;
        this.profileRepo = profile;
        statsLayout = new DonationStatsLiveData(!twoColumns && !threeColumns);

        // The two-column layout gives both lockscreen cards the first argument 35; every other
        // layout gives them 10.
        if (twoColumns) {
            addCard(35, -1, new ActiveLiveData(), new LockscreenCardBinder(), CardBase.class, "enable_lockscreen");
            addCard(35, -1, new LockscreenLiveData(LockscreenMode.LOCKSCREEN_ON), new ChargeScreenCard(), CardBase.class, "enable_chargescreen");

        } else {
            addCard(10, -1, new ActiveLiveData(), new LockscreenCardBinder(), CardBase.class, "enable_lockscreen");
            addCard(10, -1, new LockscreenLiveData(LockscreenMode.LOCKSCREEN_ON), new ChargeScreenCard(), CardBase.class, "enable_chargescreen");
        }
        // In the three-column layout the base stats and donation history cards take first
        // arguments 0 and 1; otherwise they take 20 and 30.
        if (threeColumns) {
            addCard(0, -1, new DonateStatsLiveData(false, false, Collections.singletonList(StatsRow.BASE_DONATIONS), true), new DonateStatsRowsBinder(), CardDonateStats.class, "stats_donate_base");
            addCardWithoutController(1, -1, "donation_history", new CardsMediator(), CardDonationHistory.class);
        } else {
            addCard(20, -1, new DonateStatsLiveData(false, false, Collections.singletonList(StatsRow.BASE_DONATIONS), true), new DonateStatsRowsBinder(), CardDonateStats.class, "stats_donate_base");
            addCardWithoutController(30, -1, "donation_history", new CardsMediator(), CardDonationHistory.class);
        }

        addCard(25, -1, new CardsMediator(LeaderboardType.COUNTRY, lbRepo.observeLeaderboards()), new FeedCardBinder(17), CardLeaderboard.class, "card_leaderboard_country");
        addCardWithoutController(40, -1, "matching_summary", new EarningsLiveData(), CardMatchingSummary.class);
        // The quick-donate card is registered only when isIndiaUser() returns false.
        if (!LocaleCurrencySettings.isIndiaUser()) {
            addCard(45, -1, new PriceLiveData(payments), new FeedCardBinder(21), CardBase.class, "quick_donate");
        }
        addCard(50, -1, new LockscreenLiveData(LockscreenMode.LOCKSCREEN_OFF), new ChargeScreenCard(), CardBase.class, "enable_chargescreen2");
        addAdSlot(60, -1, "donation_history_entry", CardBase.class, new FeedCardBinder(8));

        setPostSource(feedRepo.getScreenPosts(Screen.DONATE));
        // The cast requires the injected AdsRepository to be an AdsRepositoryImpl; any other
        // implementation throws ClassCastException here.
        adSlotter = ((AdsRepositoryImpl) adsFactory).createAdHolder(FeedTab.DONATE, 0);
        setScreen(Screen.DONATE, -1, donations, profile);
        // Worked cases: with two columns the single stat card takes 31 with StatsCardBinder(0),
        // with three columns it takes 20, and otherwise a carousel takes 100 with
        // StatsCardBinder(1), matching the true flag given to statsLayout.
        if (twoColumns) {
            addCard(31, -1, statsLayout, new StatsCardBinder(0), CardStatSingle.class, "stat_single");
        } else if(threeColumns){
            addCard(20, -1, statsLayout, new StatsCardBinder(0), CardStatSingle.class, "stat_single");
        } else {
            addCard(100, -1, statsLayout, new StatsCardBinder(1), CardStatsCarousel.class, "stats_carousel");
        }
    }
}
