/*
 * Builds two lookup tables when the class loads, so switches over PrivacyLaw or AdType can branch
 * on ints. One maps PrivacyLaw ordinals to case numbers 1 to 6, and the other maps AdType ordinals
 * to 1 to 8. A constant that is not listed, or that is missing at run time, keeps 0, and no case
 * matches 0.
 */
package ads2;

import com.samsung.sree.ads.AdType;
import com.samsung.sree.consent.PrivacyLaw;

public abstract class PrivacyLawSwitchMap {
    public static final int[] $SwitchMap$com$samsung$sree$consent$PrivacyLaw;
    public static final int[] $SwitchMap$com$samsung$sree$ads$domain$model$AdType;

    static {
        // The array is sized from values(), so every ordinal is a valid index; for example, GDPR's
        // slot holds 1 whatever its ordinal is.
        int[] is = new int[PrivacyLaw.values().length];
        // Each assignment has its own try, so a missing constant leaves only its own slot at 0 and
        // the others still fill in.
        try {
            is[PrivacyLaw.GDPR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PrivacyLaw.KVKK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PrivacyLaw.CPRA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[PrivacyLaw.LGPD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[PrivacyLaw.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[PrivacyLaw.UNSET.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$sree$consent$PrivacyLaw = is;
        // This AdType table lists eight constants, five more than AdTypeSwitchMap, with the same
        // numbers for the first three; it is a separate array, so an edit to one table does not
        // reach the other.
        int[] is1 = new int[AdType.values().length];
        try {
            is1[AdType.NATIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AdType.SKINNY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AdType.NATIVE_FULLSCREEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AdType.INTERSTITIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AdType.REWARDED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AdType.BANNER_SMALL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AdType.BANNER_MEDIUM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is1[AdType.APP_OPEN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$sree$ads$domain$model$AdType = is1;
    }
}
