/*
 * User properties tagged with the destinations they feed. AnalyticsManager.setUserProperty calls
 * isFor to decide whether a value goes to Firebase, the AppBridge log, or both.
 */
package analytics;

import java.util.ArrayList;

public enum AnalyticsProperty {
    LOCKSCREEN(AnalyticsModule.ALL),
    CHARGESCREEN(AnalyticsModule.ALL),
    DLS_VERSION(AnalyticsModule.ALL),
    COUNTRY_CODE,
    SAMSUNG_ACCOUNT(AnalyticsModule.ALL),
    ADS_PERSONALIZATION(AnalyticsModule.ALL),
    AB_GROUP,
    ENHANCED_ADS(AnalyticsModule.ALL),
    SUBSCRIPTION_COUNT(AnalyticsModule.ALL),
    IS_TABLET(AnalyticsModule.ALL),
    CUSTOM_LANGUAGE,
    CUSTOM_CURRENCY;

    private final ArrayList<AnalyticsModule> modules;

    /**
     * Properties declared without an argument (COUNTRY_CODE, AB_GROUP, CUSTOM_LANGUAGE,
     * CUSTOM_CURRENCY) go to Firebase only.
     */
    AnalyticsProperty() {
        ArrayList<AnalyticsModule> al = new ArrayList<>();
        this.modules = al;
        al.add(AnalyticsModule.FIR);
    }

    /**
     * ALL adds FIR and SAM. Any other argument yields FIR only, the same result as the no-argument
     * constructor.
     */
    AnalyticsProperty(AnalyticsModule module) {
        ArrayList<AnalyticsModule> al = new ArrayList<>();
        this.modules = al;
        if (AnalyticsModule.ALL.equals(module)) {
            al.add(AnalyticsModule.FIR);
            al.add(AnalyticsModule.SAM);
        }
        al.add(AnalyticsModule.FIR);
    }

    public boolean isFor(AnalyticsModule module) {
        // Membership test only; the list's order and repeats do not affect the answer.
        return modules.contains(module);
    }
}
