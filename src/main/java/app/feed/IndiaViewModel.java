/*
 * Builds the INDIA screen feed in its constructor. One screen post stream is both the post source
 * and, mapped through SwitchFunction(16), the data for the no-posts card; a subscriptions card and
 * an ad holder complete it.
 */
package app.feed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;

import com.samsung.sree.cards.CardNoPosts;
import com.samsung.sree.cards.CardYourSubscriptions;
import com.samsung.sree.db.Screen;
import com.samsung.sree.server.ScreenLoader;

import ads.AdsRepositoryImpl;
import ads.AdsRepository;
import ads.model.FeedTab;
import app.art.ArtRepository;
import app.cards.SubscriptionStatusLiveData;
import app.cards.SubscriptionsCardBinder;
import app.core3.SwitchFunction;
import app.donations.StatusCallback;
import app.dispatch2.WallpaperRepository;
import app.post.PostRepository;

public class IndiaViewModel extends BaseFeedViewModel {
    public static final int DEFAULT_INDEX = 0;
    public final ScreenLoader serverApi;
    public final WallpaperRepository goalRepo;
    public final ArtRepository ownerRepo;

    public IndiaViewModel(SavedStateHandle state, PostRepository feed, ScreenLoader remote, StatusCallback donors, ArtRepository owners, WallpaperRepository goals, AdsRepository factory) {
        super(state);
        this.serverApi = remote;
        this.ownerRepo = owners;
        this.goalRepo = goals;
        // The same LiveData instance feeds both the map and setPostSource, so the no-posts card
        // follows exactly the posts shown; Transformations.map computes only while observed.
        LiveData screenCards = feed.getScreenPosts(Screen.INDIA);
        addCardWithoutController(10, -1, "no_posts", Transformations.map(screenCards, new SwitchFunction(16)), CardNoPosts.class);
        addCard(2000, -1, new SubscriptionStatusLiveData(donors, 2), new SubscriptionsCardBinder(donors), CardYourSubscriptions.class, "card_your_subscriptions");
        setPostSource(screenCards);
        setScreen(Screen.INDIA, -1, owners, goals);
        // The cast requires factory to be an AdsRepositoryImpl, or ClassCastException is thrown.
        adSlotter = ((AdsRepositoryImpl) factory).createAdHolder(FeedTab.INDIA, 1);
    }
}
