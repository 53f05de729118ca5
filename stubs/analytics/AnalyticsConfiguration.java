package analytics;

/**
 * Settings of the Samsung Analytics tracker that SreeApplication sets up: whether logs may carry
 * the Samsung account (-1 leaves it to the tracker) and whether the tracker runs in test mode.
 */
public final class AnalyticsConfiguration {
    public int samsungAccountAllowed;
    public boolean testMode;
}
