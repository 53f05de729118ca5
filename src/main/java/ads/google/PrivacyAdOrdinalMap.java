/*
 * Holds two lookup tables indexed by enum ordinal. One maps the six PrivacyLaw constants GDPR,
 * KVKK, CPRA, LGPD, NONE and UNSET to case numbers 1 to 6. The other maps seven AdType constants
 * to 1 to 7, in an order different from AdTypeOrdinalMap.
 */
package ads.google;

import com.samsung.sree.ads.AdType;
import com.samsung.sree.consent.PrivacyLaw;

public abstract class PrivacyAdOrdinalMap {
    public static final int[] $SwitchMap$com$samsung$sree$consent$PrivacyLaw;
    public static final int[] $SwitchMap$com$samsung$sree$ads$domain$model$AdType;

    static {
        // Sized by values().length, so every constant has a slot; a constant not listed below
        // stays 0, which matches no case number.
        int[] lawOrdinals = new int[PrivacyLaw.values().length];
        // NoSuchFieldError is swallowed, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialization.
        try {
            lawOrdinals[PrivacyLaw.GDPR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            lawOrdinals[PrivacyLaw.KVKK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            lawOrdinals[PrivacyLaw.CPRA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            lawOrdinals[PrivacyLaw.LGPD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            lawOrdinals[PrivacyLaw.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            lawOrdinals[PrivacyLaw.UNSET.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$samsung$sree$consent$PrivacyLaw = lawOrdinals;
        // This numbering does not follow the AdType table in AdTypeOrdinalMap: NATIVE is 1 here
        // but 2 there, and SKINNY is 2 here but 1 there.
        int[] adTypeOrdinals = new int[AdType.values().length];
        try {
            adTypeOrdinals[AdType.NATIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            adTypeOrdinals[AdType.SKINNY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            adTypeOrdinals[AdType.NATIVE_FULLSCREEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            adTypeOrdinals[AdType.REWARDED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            adTypeOrdinals[AdType.INTERSTITIAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            adTypeOrdinals[AdType.BANNER_SMALL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            adTypeOrdinals[AdType.APP_OPEN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$samsung$sree$ads$domain$model$AdType = adTypeOrdinals;
    }
}
