/*
 * Contract for recording tracking events and reporting the current tracking id.
 */
package app.auth;

import com.paypal.android.platform.authsdk.authcommon.analytics.TrackingEvent;

public interface AuthTracker {
    void trackEvent(TrackingEvent trackingEvent);

    String getTrackingId();
}
