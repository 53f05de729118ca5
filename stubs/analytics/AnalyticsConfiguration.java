package analytics;

/**
 * Stand-in for the Samsung Analytics SDK's settings (the SDK isn't served), as SreeApplication sets
 * them up for its tracker (app.bridge.AnalyticsTracker): whether logs may carry the Samsung account
 * (-1 leaves it to the tracker) and whether the tracker runs in test mode.
 */
public final class AnalyticsConfiguration {
    public int samsungAccountAllowed;
    public boolean testMode;
}
