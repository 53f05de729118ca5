package app.widget;

/**
 * CycleDirectionSwitchMap indexes by ordinal, so adding or reordering constants changes its table.
 */
public enum CycleDirection {
    NEXT,
    PREVIOUS,
    RANDOM;

    private static final ds.a_2 $ENTRIES = a.a_2.C(values());

    public static ds.a_2 getEntries() {
        return $ENTRIES;
    }
}
