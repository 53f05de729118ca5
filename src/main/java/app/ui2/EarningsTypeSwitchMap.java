/*
 * Lookup table from each EarningsStats.Type ordinal to a fixed case number 1 to 10, built once
 * when the class loads. A switch over these numbers does not depend on the enum's declaration
 * order. Each assignment sits in its own try. A constant missing at run time then leaves its slot
 * at 0 instead of failing class initialization, and 0 matches no case.
 */
package app.ui2;

public abstract class EarningsTypeSwitchMap {
    public static final int[] $SwitchMap$ij$q$a_2;

    static {
        // Sized by values().length so every ordinal has a slot; constants not listed here stay 0.
        int[] is = new int[EarningsStats.Type.values().length];
        try {
            is[EarningsStats.Type.YOUR_EARNINGS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[EarningsStats.Type.SUPPORTED_GOALS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[EarningsStats.Type.ALL_TIME_EARNINGS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[EarningsStats.Type.AD_DONATIONS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[EarningsStats.Type.AD_DONATIONS_WITH_MATCHING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[EarningsStats.Type.DIRECT_DONATIONS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[EarningsStats.Type.SUBSCRIPTIONS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[EarningsStats.Type.MONTHS_SUBSCRIBED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[EarningsStats.Type.SUPPORTED_GOALS_SUBSCRIPTIONS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[EarningsStats.Type.ALL_TIME_SUBSCRIPTIONS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ij$q$a_2 = is;
    }
}
