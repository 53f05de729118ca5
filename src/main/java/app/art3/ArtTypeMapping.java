package app.art3;

import app.art2.ArtType2;

/**
 * Maps each ArtType2 ordinal to a 1-based case number. Constants not listed here stay 0.
 */
public abstract class ArtTypeMapping {
    public static final int[] $SwitchMap$model$ArtType;

    static {
        int[] map = new int[ArtType2.values().length];
        // Each entry is guarded separately. A constant missing at runtime then skips only its own
        // entry, and the class still loads.
        try {
            map[ArtType2.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtType2.QUOTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtType2.GLYPH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtType2.LOTTIE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtType2.PICTURE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtType2.HOUSE_AD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtType2.MOVABLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtType2.TEXT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtType2.CHARGE_SCREEN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$ArtType = map;
    }
}
