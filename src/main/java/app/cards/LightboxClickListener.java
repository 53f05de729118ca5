/*
 * Click handler for a normal post card's image and action. It logs a card click and a lightbox
 * event. When a StateHolder exists, it clears the highlight-card preference, removes the
 * "lightbox" card from the feed view model and marks the lightbox controller as injected. Finally
 * it opens the post's action URL through the host's navigation.
 */
package app.cards;

import android.content.Context;
import android.view.View;

import com.samsung.sree.analytics.Event;
import com.samsung.sree.cards.CardPostNormal;

import java.util.Objects;

import analytics.AnalyticsManager;
import app.di.PrefKey;
import app.feed.BaseFeedViewModel;
import app.link.Navigation;
import app.ui2.LightboxController;
import app.ui2.StateHolder;
import post.entity.Post;

public final class LightboxClickListener implements View.OnClickListener {
    public final NormalCardBinder binder;
    public final StateHolder highlight;
    public final CardHost presenter;
    public final CardPostNormal cardView;
    public final Post post;

    public LightboxClickListener(NormalCardBinder normalCardBinder, StateHolder stateHolder, CardHost cardHost, CardPostNormal cardPostNormal, Post post) {
        this.binder = normalCardBinder;
        this.highlight = stateHolder;
        this.presenter = cardHost;
        this.cardView = cardPostNormal;
        this.post = post;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.binder.sendClickAnalytics("lightbox", null);
        AnalyticsManager.logEvent(Event.USER_LIGHBOX_CLICKED, null);
        StateHolder stateHolder = this.highlight;
        // The highlight is null when the card container has no StateHolder model; in that case
        // only the analytics and the navigation run.
        if (stateHolder != null) {
            LightboxController lightboxController = stateHolder.delegate;
            BaseFeedViewModel baseFeedViewModel = lightboxController.presenter;
            // The preference is cleared before the card is removed, so the highlight does not come
            // back once the card is gone.
            PrefKey.HIGHLIGHT_CARD.setBoolean(false);
            baseFeedViewModel.removeCard("lightbox");
            lightboxController.injected = true;
        }
        Navigation navigation = this.presenter.getNavigation();
        Context context = this.cardView.getContext();
        // requireNonNull throws NullPointerException if the post has no action URL. By that point
        // the analytics and the highlight cleanup have already run.
        navigation.open(context, Objects.requireNonNull(this.post.getActionUrl()));
    }
}
