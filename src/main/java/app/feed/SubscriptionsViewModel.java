/*
 * Builds the subscriptions tab feed once, in the constructor: a login prompt, subscription stats
 * and benefits, the user's subscriptions, three subscribe offers, ad slots, posts filtered by the
 * subscription stream, a stats card chosen by column count and one randomly chosen usage card. The
 * login prompt's data lives in loginState, which either follows the account preferences or is
 * cleared to null. dismissCard clears it on demand.
 */
package app.feed;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.samsung.sree.R;
import com.samsung.sree.analytics.Event;
import com.samsung.sree.cards.CardBase;
import com.samsung.sree.cards.CardBaseWide;
import com.samsung.sree.cards.CardBlueBox;
import com.samsung.sree.cards.CardDonateStats;
import com.samsung.sree.cards.CardShowAmount;
import com.samsung.sree.cards.CardSubscriptionBenefits;
import com.samsung.sree.cards.CardYourSubscriptions;
import com.samsung.sree.cards.StatsRow;
import com.samsung.sree.db.Screen;
import com.samsung.sree.stats.presentation.cards.global.CardStatSingle;
import com.samsung.sree.stats.presentation.cards.global.CardStatsCarousel;

import account.sync.LoginPreference;
import account.sync.SamsungAccountManager;
import ads.AdsRepository;
import app.art.ArtRepository;
import app.cards.CardBinder;
import app.cards.FeedCardBinder;
import app.cards.CardRegistry;
import app.cards.DonateStatsRowsBinder;
import app.cards.DonateStatsLiveData;
import app.cards.EventStatsLiveData;
import app.cards.PurchaseMode;
import app.cards.SubscribeGoalCardBinder;
import app.cards.SubscriptionStatusLiveData;
import app.cards.SubscriptionsCardBinder;
import app.core4.BundleUtils;
import app.donations.DonationRepository2;
import app.donations.StatusCallback;
import app.dispatch2.WallpaperRepository;
import app.post.PostRepository;
import app.settings.RemoteConfig;
import app.stats.click.DonationStatsLiveData;
import app.stats.click.StatsCardBinder;
import app.ui2.DispatchingObserver;

import java.util.Collections;

public class SubscriptionsViewModel extends BaseFeedViewModel implements CardDismissListener {
    public final PostRepository screenCards;
    public final ArtRepository ownerRepo;
    public final StatusCallback userSource;
    /**
     * Data source of the login card: it is null when sign-in is unavailable or the card was
     * dismissed, and is otherwise fed from accountState.
     */
    public final MediatorLiveData loginState = new MediatorLiveData<>();
    public final WallpaperRepository goalRepo;
    /**
     * Assigned only when subscriptions are allowed and the sign-in app is installed; otherwise it
     * stays null.
     */
    public LoginPreference accountState;
    public boolean singleColumn;
    public DonationStatsLiveData statsLayout;

    public SubscriptionsViewModel(PostRepository feed, Application app, SavedStateHandle state, ArtRepository user, WallpaperRepository goals, AdsRepository factory, StatusCallback donors) {
        super(state);
        // Only a resource value of exactly 1 counts as single column. That sets the stats data's
        // mode and below chooses a carousel at 115 or a single stat at 85.
        singleColumn = app.getResources().getInteger(R.integer.card_container_columns) == 1;
        statsLayout = new DonationStatsLiveData(singleColumn);

        ownerRepo = user;
        goalRepo = goals;
        screenCards = feed;
        userSource = donors;
        // Registered with first argument 0 before loginState holds any value; its source is wired
        // at the end of the constructor.
        addCard(0, -1, loginState, new CardBinder(PurchaseMode.SUBSCRIBE, 3), CardBlueBox.class, "login_to_samsung_account");
        addCard(1, -1, new DonateStatsLiveData(false, true, Collections.singletonList(StatsRow.SUBSCRIPTIONS), true), new DonateStatsRowsBinder(), CardDonateStats.class, "subscription_stats");
        addCard(2, -1, new SubscriptionStatusLiveData(donors, 1), new CardBinder(factory), CardSubscriptionBenefits.class, "subscription_benefits");
        addCard(5, -1, new SubscriptionStatusLiveData(donors, 2), new SubscriptionsCardBinder(donors), CardYourSubscriptions.class, "card_your_subscriptions");
        // The amount offer and the goal offer share the first argument 10.
        addCard(10, -1, new EventStatsLiveData(Event.AMOUNT_SUBSCRIBE_IN_SUBSCRIPTION_TAB, donors), new CardBinder(donors, 4), CardShowAmount.class, "subscribe_specific_amount");

        addCard(10, -1, new EventStatsLiveData(Event.GOAL_SUBSCRIBE_IN_SUBSCRIPTION_TAB, donors), new SubscribeGoalCardBinder(), CardBaseWide.class, "subscribe_specific_goal");

        addCard(20, -1, new CardRegistry(Event.GENERAL_SUBSCRIBE_IN_SUBSCRIPTION_TAB, donors), new FeedCardBinder(27), CardBaseWide.class, "subscribe_general");
        addAdSlot(25, -1, "donation_history_entry", CardBase.class, new FeedCardBinder(8));
        // The posts depend on the subscription stream, so the cast requires donors to be a
        // DonationRepository2, or ClassCastException is thrown.
        LiveData screenCards2 = feed.getPostsWithCondition(Screen.SUBSCRIPTIONS, -1, ((DonationRepository2) donors).observeSubscriptions());
        setPostSource(screenCards2);
        setScreen(Screen.SUBSCRIPTIONS, -1, user, goals);
        if (singleColumn) {
            addCard(115, -1, statsLayout, new StatsCardBinder(1), CardStatsCarousel.class, "stats_carousel");
        } else {
            addCard(85, -1, statsLayout, new StatsCardBinder(0), CardStatSingle.class, "stat_single");
        }
        // one of two variants of the card is picked at random
        switch (BundleUtils.getThreadRandom().nextInt(2)) {
            case 0:
                addAdSlot(100, -1, "how_your_donation_is_used_v1", CardBaseWide.class, new FeedCardBinder(14));
                break;
            case 1:
                addAdSlot(100, -1, "how_your_donation_is_used_v2", CardBase.class, new FeedCardBinder(15));
                break;
        }
        // Login tracking needs the remote flag to be off and the sign-in app to be installed. If
        // either check fails, loginState is set to null explicitly so its observers still receive
        // a value.
        boolean subscriptionsAllowed = !RemoteConfig.BLOCK_SUBSCRIPTIONS.getBoolean();
        if (subscriptionsAllowed && SamsungAccountManager.getInstance().isSignInAppInstalled()) {
            accountState = SamsungAccountManager.getAccountPrefs();
            loginState.addSource(accountState, new DispatchingObserver(this, 8));
        } else {
            loginState.setValue(null);
        }
    }

    /**
     * Only the login card's tag is handled; any other tag, including null, is ignored, since
     * equals is called on the literal.
     */
    @Override
    public final void dismissCard(String tag) {
        if ("login_to_samsung_account".equals(tag)) {
            loginState.setValue(null);
        }
    }
}
