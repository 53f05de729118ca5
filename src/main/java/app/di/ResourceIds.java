package app.di;

// Styleable attribute id arrays
public abstract class ResourceIds {
    /**
     * Keep every array in ascending order. obtainStyledAttributes returns each value at the
     * position of its id in the array passed in, so reordering or inserting an id shifts every
     * later index.
     */
    public static final int[] toolbarAttrs = { 2130969608 };
    public static final int[] buttonAttrs = { 2130968948 };
    public static final int[] cardAttrs = { 2130969493, 2130969494, 2130969495, 2130970176 };
    public static final int[] themeAttrs = {
            2130968878, 2130968879, 2130968880, 2130968976,
            2130969166, 2130969167, 2130969168, 2130969169,
            2130969170, 2130969171, 2130969172, 2130969173, 2130969181,
            2130969182, 2130969183, 2130969184, 2130969253,
            2130969611, 2130969869, 2130969871, 2130970087,
            2130970109, 2130970124, 2130970281, 2130970283,
            2130970284, 2130970291, 2130970294,
            2130970297
    };
    public static final int[] switchAttrs = { 2130969352, 2130969420, 2130969421 };
    public static final int[] chipAttrs = { 2130968706, 2130969256, 2130970238, 2130970396 };
    public static final int[] dialogAttrs = { 2130968660, 2130968993 };
    public static final int[] menuAttrs = { 2130968987, 2130969267, 2130969292 };
}
