/*
 * Holds the dimmer view plus the swipe-refresh layout, card container and view model shared with
 * the lightbox listeners. resetLightbox turns the dimmer off, clears its clip views and re-enables
 * pull-to-refresh.
 */
package app.ui2;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feed.UpdatesViewModel;
import com.samsung.sree.R;
import com.samsung.sree.widget.CardContainer;
import com.samsung.sree.widget.Dimmer;

public final class LightboxController {
    public final Dimmer lightbox;
    public final SwipeRefreshLayout swipeRefresh;
    public final UpdatesViewModel presenter;
    public boolean injected;
    public final CardContainer cardContainer;

    public LightboxController(FragmentActivity activity, SwipeRefreshLayout swipeRefresh,
                              CardContainer cardContainer, UpdatesViewModel presenter) {
        // The dimmer is looked up in the activity, so the content view must already be set, or
        // this field stays null and later calls throw.
        this.lightbox = activity.findViewById(R.id.dimmer);
        this.swipeRefresh = swipeRefresh;
        this.cardContainer = cardContainer;
        this.presenter = presenter;
    }

    public final void resetLightbox() {
        // Invalidates only when the dimmer was active, then again after the clip list is cleared.
        if (lightbox.active) {
            lightbox.active = false;
            lightbox.invalidate();
        }
        lightbox.clipViews.clear();
        lightbox.invalidate();
        // Pull-to-refresh comes back on here, whatever its state was before.
        swipeRefresh.setEnabled(true);
    }

}
