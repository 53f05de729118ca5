/*
 * Lookup table indexed by UnlockType ordinal: FREEBIE maps to 1, WATCH_ADS to 2, and every other
 * constant to 0.
 */
package dialog;

import com.samsung.sree.db.UnlockType;

public abstract class UnlockTypeMapping {
    public static final int[] $SwitchMap$com$samsung$sree$db$UnlockType;

    static {
        int[] iArr = new int[UnlockType.values().length];
        // A missing constant raises NoSuchFieldError, which is swallowed, so that slot simply
        // stays 0.
        try {
            iArr[UnlockType.FREEBIE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[UnlockType.WATCH_ADS.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$samsung$sree$db$UnlockType = iArr;
    }
}
