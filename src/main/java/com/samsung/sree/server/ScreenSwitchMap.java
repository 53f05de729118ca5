/*
 * Lookup table for switch statements over Screen. Indexing by ordinal gives 1, 2 or 3 for
 * DONATION_FEED, GOAL_DETAILS and INDIA, and 0 for every other constant.
 */
package com.samsung.sree.server;

import com.samsung.sree.db.Screen;

// Maps Screen ordinals to switch case labels.
public abstract class ScreenSwitchMap {
    public static final int[] $SwitchMap$com$samsung$sree$db$Screen = new int[Screen.values().length];

    static {
        // Each assignment has its own NoSuchFieldError catch, so a missing constant leaves only
        // its own slot at 0 and the class still loads.
        try {
            $SwitchMap$com$samsung$sree$db$Screen[Screen.DONATION_FEED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$sree$db$Screen[Screen.GOAL_DETAILS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$sree$db$Screen[Screen.INDIA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
