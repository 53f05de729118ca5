/*
 * Player interaction kinds. getEntries returns a Kotlin EnumEntries view built once from values()
 * when the class loads.
 */
package analytics;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum PlayerAction {
    PAUSE,
    RESUME,
    SCROLL_UP,
    SCROLL_DOWN,
    SUBTITLES_ON,
    SUBTITLES_OFF,
    SOUND_ON,
    SOUND_OFF,
    SOUND_UP,
    SOUND_DOWN,
    EXPAND_DESCRIPTION,
    COLLAPSE_DESCRIPTION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
