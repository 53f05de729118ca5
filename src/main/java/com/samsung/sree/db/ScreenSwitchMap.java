/*
 * Translates each Screen constant's ordinal into a fixed case number from 1 to 17, so a switch can
 * branch on Screen by number regardless of the enum's declaration order. The table is built once
 * when the class is initialized.
 */
package com.samsung.sree.db;

public abstract class ScreenSwitchMap {
    public static final int[] $SwitchMap$com$samsung$sree$db$Screen;

    static {
        // Sized from the enum as it exists at runtime, so every ordinal indexes safely. Any
        // constant not listed below keeps 0, which matches no numbered case.
        int[] iArr = new int[Screen.values().length];
        // Each entry is guarded on its own: if a constant is absent at runtime, NoSuchFieldError
        // is swallowed and only that entry stays 0. Whatever DONATE's ordinal is, for example,
        // that slot holds 2.
        try {
            iArr[Screen.UPDATES.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Screen.DONATE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Screen.DONATION_FEED.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Screen.GOAL_DETAILS.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Screen.ADWALL.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Screen.SUBSCRIPTIONS.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Screen.INDIA.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Screen.IMPACT.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Screen.UPDATES_ZEN.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Screen.UPDATES_CAROUSEL.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Screen.LIGHTBOX.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Screen.WHATS_NEW.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Screen.TRASH.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Screen.ALIAFASHION.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Screen.HIDDEN.ordinal()] = 15;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Screen.ALL.ordinal()] = 16;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Screen.OTHER.ordinal()] = 17;
        } catch (NoSuchFieldError unused) {
        }
        // Assigned only after every entry is filled, and class initialization makes the finished
        // array visible to all threads.
        $SwitchMap$com$samsung$sree$db$Screen = iArr;
    }
}
