package app.art3;

import model.ArtType;

/**
 * Maps each ArtType ordinal to a 1-based case number. Constants not listed here stay 0.
 */
public abstract class ArtTypeMapping {
    public static final int[] $SwitchMap$model$ArtType;

    static {
        int[] map = new int[ArtType.values().length];
        // Each entry is guarded separately. A constant missing at runtime then skips only its own
        // entry, and the class still loads.
        try {
            map[ArtType.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtType.QUOTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtType.GLYPH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtType.LOTTIE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtType.PICTURE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtType.HOUSE_AD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtType.MOVABLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtType.TEXT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[ArtType.CHARGE_SCREEN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$ArtType = map;
    }
}
