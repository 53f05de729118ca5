/*
 * Two skin styles with a cyclic next(): WHITE.next() gives BLACK, and BLACK.next() wraps to WHITE
 * through the modulo. skinStyle starts as a randomly picked constant.
 */
package app.feed;

import app.core4.BundleUtils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SkinStyle {
    WHITE, BLACK;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final SkinStyleCompanion Companion = new SkinStyleCompanion();

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final SkinStyle next() {
        return values()[(ordinal() + 1) % values().length];
    }

    static SkinStyle skinStyle = SkinStyle.values()[BundleUtils.getThreadRandom().nextInt(SkinStyle.values().length)];
}
