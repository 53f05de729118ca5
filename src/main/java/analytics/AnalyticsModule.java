/*
 * Analytics destinations: FIR routes to Firebase, SAM to the AppBridge log, and ALL tags both.
 */
package analytics;

public enum AnalyticsModule {
    ALL,
    SAM,
    FIR
}
