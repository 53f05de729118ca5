/*
 * Static table indexed by AdType ordinal that gives SKINNY 1, NATIVE 2 and NATIVE_FULLSCREEN 3,
 * with every other constant left at 0. A NoSuchFieldError for a constant missing at run time is
 * caught, so that constant's slot also stays 0.
 */
package ads.google;

import com.samsung.sree.ads.AdType;

public abstract class AdTypeOrdinalMap {
    public static final int[] $SwitchMap$com$samsung$sree$ads$domain$model$AdType;

    static {
        int[] ordinals = new int[AdType.values().length];
        try {
            ordinals[AdType.SKINNY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[AdType.NATIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[AdType.NATIVE_FULLSCREEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$samsung$sree$ads$domain$model$AdType = ordinals;
    }
}
