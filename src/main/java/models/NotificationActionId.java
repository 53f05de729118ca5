/*
 * Fixed numeric IDs for notification actions, read through getId. The values 4 to 8 are small,
 * while the last four run from 1000 to 4000 in steps of 1000.
 */
package models;

public enum NotificationActionId {
    CHARGE_SCREEN_OPT_IN_MORE(4),
    CHARGE_SCREEN_OPT_IN_ENABLE(6),
    MILESTONE_DONATE(7),
    MILESTONE_MORE(8),
    FCM_BASE(1000),
    NOTIFICATION_BASE(2000),
    DISMISSAL_EVENTS_START(3000),
    DISMISSAL_EVENTS_END(4000);

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int id;

    NotificationActionId(int id) {
        this.id = id;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getId() {
        return this.id;
    }
}
