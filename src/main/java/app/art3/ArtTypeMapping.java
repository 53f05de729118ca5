/*
 * Fills the lookup table once, in a static initializer, and publishes it through a static field
 * that callers index by ArtKind.ordinal().
 */
package app.art3;

import app.art2.ArtKind;

/**
 * Maps each ArtKind ordinal to a 1-based case number. Constants not listed here stay 0.
 */
public abstract class ArtTypeMapping {
    public static final int[] $SwitchMap$model$ArtType;

    static {
        // The table is sized to the current number of constants, so any ordinal is in range. Kinds
        // with no entry read 0, which matches none of the values 1 to 9.
        int[] map = new int[ArtKind.values().length];
        try {
            // Each assignment has its own try, so a constant missing at run time raises a
            // NoSuchFieldError that is swallowed, and the remaining entries are still filled.
            map[ArtKind.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtKind.QUOTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtKind.GLYPH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtKind.LOTTIE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtKind.PICTURE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtKind.HOUSE_AD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtKind.MOVABLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtKind.TEXT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtKind.CHARGE_SCREEN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$ArtType = map;
    }
}
