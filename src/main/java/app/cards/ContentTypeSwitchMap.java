/*
 * Gives ContentType constants case numbers in a fixed order: QUOTE 1, GLYPH 2, TEXT 3, LOTTIE 4.
 * Any other constant keeps 0, so a switch falls to its default.
 */
package app.cards;

import content.ContentType;

// Ordinal lookup table for switching on ContentType.
public abstract class ContentTypeSwitchMap {
    public static final int[] $SwitchMap$content$ContentType;

    static {
        int[] map = new int[ContentType.values().length];
        // Each entry has its own guard, so a constant missing from the ContentType loaded at run
        // time leaves only that slot at 0.
        try {
            map[ContentType.QUOTE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ContentType.GLYPH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ContentType.TEXT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ContentType.LOTTIE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$content$ContentType = map;
    }
}
