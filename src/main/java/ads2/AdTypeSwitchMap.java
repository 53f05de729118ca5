/*
 * Builds a table from each AdType ordinal to a small case number (NATIVE 1, SKINNY 2,
 * NATIVE_FULLSCREEN 3), so a switch over AdType can branch on plain ints.
 */
package ads2;

import com.samsung.sree.ads.AdType;

public abstract class AdTypeSwitchMap {
    public static final int[] $SwitchMap$com$samsung$sree$ads$domain$model$AdType;

    static {
        int[] is = new int[AdType.values().length];
        // A NoSuchFieldError for a constant missing at run time is swallowed, which leaves that
        // slot at 0 and still lets the class load.
        try {
            is[AdType.NATIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdType.SKINNY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdType.NATIVE_FULLSCREEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$sree$ads$domain$model$AdType = is;
    }
}
