/*
 * Four notification categories, each with a fixed numeric ID from 3 to 7 returned by getId, plus a
 * cached EnumEntries list of all values.
 */
package models;

public enum NotificationType {
    MILESTONE(3),
    CHARGE_SCREEN_OPT_IN(5),
    FCM(6),
    NOTIFICATION(7);

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int id;

    NotificationType(int id) {
        this.id = id;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getId() {
        return this.id;
    }
}
