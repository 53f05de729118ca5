/*
 * Table that maps each DonationType ordinal to a case number from 1 to 7, built once when the
 * class loads so that code can switch on small integers.
 */
package app.cards;

import com.samsung.sree.history.domain.model.DonationType;

public abstract class DonationTypeOrdinals {
    public static final int[] $SwitchMap$com$samsung$sree$history$domain$model$DonationType;

    static {
        // Sized to the enum's current number of constants; any slot not assigned below keeps the
        // value 0.
        int[] ordinals = new int[DonationType.values().length];
        try {
            // Catching NoSuchFieldError means a missing constant leaves its slot unset instead of
            // failing class initialization.
            ordinals[DonationType.ADS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DonationType.SAMSUNG_MATCHING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DonationType.DIRECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DonationType.CHALLENGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DonationType.REWARDS_POINTS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DonationType.SUBSCRIPTION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DonationType.AUTO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$sree$history$domain$model$DonationType = ordinals;
    }
}
