package models;

/**
 * Ids are fixed values, not ordinals. They are not contiguous, so reordering constants is safe but
 * editing a number is not.
 */
public enum NotificationType {
    MILESTONE(3),
    CHARGE_SCREEN_OPT_IN(5),
    FCM(6),
    NOTIFICATION(7);

    private static final ds.a_2 $ENTRIES = a.a_2.C(values());
    private final int id;

    NotificationType(int id) {
        this.id = id;
    }

    public static ds.a_2 getEntries() {
        return $ENTRIES;
    }

    public final int getId() {
        return this.id;
    }
}
