/*
 * Builds a table indexed by PrivacyLaw ordinal that gives each of six constants a case number from
 * 1 to 6, for example GDPR maps to 1 and UNSET to 6.
 */
package consent;

import com.samsung.sree.consent.PrivacyLaw;

public abstract class PrivacyLawSwitchMap {
    public static final int[] $SwitchMap$com$samsung$sree$consent$PrivacyLaw;

    static {
        int[] mapping = new int[PrivacyLaw.values().length];
        // Each entry has its own try, so a constant absent at run time only leaves its slot at 0
        // while the others still fill.
        try {
            mapping[PrivacyLaw.GDPR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrivacyLaw.KVKK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrivacyLaw.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrivacyLaw.CPRA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrivacyLaw.LGPD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PrivacyLaw.UNSET.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$sree$consent$PrivacyLaw = mapping;
    }
}
