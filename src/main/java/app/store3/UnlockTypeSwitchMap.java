/*
 * Lookup table from an UnlockType ordinal to a case number: FREEBIE is 1, DIRECT_DONATION 2,
 * WATCH_ADS 3 and SUBSCRIPTION 4, and any other constant is 0. The array is sized by
 * values().length, so every ordinal is in range; for example, map[WATCH_ADS.ordinal()] is 3.
 */
package app.store3;

import com.samsung.sree.db.UnlockType;

public abstract class UnlockTypeSwitchMap {

    public static final int[] $SwitchMap$com$samsung$sree$db$UnlockType;

    static {
        int[] map = new int[UnlockType.values().length];
        // Each entry has its own NoSuchFieldError catch, so a constant missing at run time skips
        // only its own entry.
        try {
            map[UnlockType.FREEBIE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[UnlockType.DIRECT_DONATION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[UnlockType.WATCH_ADS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[UnlockType.SUBSCRIPTION.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$samsung$sree$db$UnlockType = map;
    }
}
