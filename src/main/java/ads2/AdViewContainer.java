/*
 * Wraps a MaxAdView in a FrameLayout and ties the ad's auto-refresh to the container's aggregated
 * visibility: refresh starts when the container is shown and stops when it is hidden.
 */
package ads2;

import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;

public final class AdViewContainer extends FrameLayout {
    public final MaxAdView adView;
    public AdViewContainer(MaxAdView adView) {
        // The container borrows the ad view's Context, so the view must already have one.
        super(adView.getContext());
        this.adView = adView;
        this.addView(this.adView);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (isVisible) adView.startAutoRefresh();
        else {
            // Set before stopAutoRefresh, so the flag is already in place when the stop call runs.
            adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            adView.stopAutoRefresh();
        }
    }
}
