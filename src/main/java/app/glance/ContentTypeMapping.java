/*
 * Builds a table, once when the class loads, from each ContentType ordinal to a case number: TEXT
 * 1, QUOTE 2, GLYPH 3, and 0 for anything else.
 */
package app.glance;

import artcontent.ContentType;

// Case indices for switches over ContentType.
public abstract class ContentTypeMapping {
    public static final int[] $SwitchMap$artcontent$ContentType;

    static {
        int[] map = new int[ContentType.values().length];
        // Each assignment has its own guard, so a constant missing at run time leaves its slot at
        // 0 instead of stopping the rest of the table.
        try {
            map[ContentType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ContentType.QUOTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ContentType.GLYPH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$artcontent$ContentType = map;
    }
}
