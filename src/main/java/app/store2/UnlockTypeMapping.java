package app.store2;

import app.store.model.WallpaperFilter;
import com.samsung.sree.db.UnlockType;

public abstract class UnlockTypeMapping {
    /**
     * Indexed by UnlockType ordinal. FREEBIE is 1 through SUBSCRIPTION 4, and any other slot stays
     * 0.
     */
    public static final int[] $SwitchMap$com$samsung$sree$db$UnlockType;

    // Maps each constant's ordinal to its case index.
    static {
        int[] is = new int[UnlockType.values().length];
        // NoSuchFieldError is swallowed, so an absent constant leaves 0 instead of failing class
        // initialisation.
        try {
            is[UnlockType.FREEBIE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[UnlockType.DIRECT_DONATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[UnlockType.WATCH_ADS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[UnlockType.SUBSCRIPTION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$sree$db$UnlockType = is;
    }

    /** The unlock type that the server names (as UnlockType.toString() writes it), or null for an unknown one. */
    public static UnlockType parseUnlockType(String type) {
        for (UnlockType value : UnlockType.values()) {
            if (value.toString().equalsIgnoreCase(type)) {
                return value;
            }
        }
        return null;
    }

    /** The reward type that the server names, UNDEFINED for a missing or unknown one. */
    public static WallpaperFilter parseRewardType(String type) {
        for (WallpaperFilter value : WallpaperFilter.values()) {
            if (value.name().equalsIgnoreCase(type)) {
                return value;
            }
        }
        return WallpaperFilter.UNDEFINED;
    }
}
