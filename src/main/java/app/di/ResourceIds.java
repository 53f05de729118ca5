/*
 * Holds int arrays of attribute resource ids, grouped by the kind of view or theme they style.
 * Some entries refer to R.attr fields and others are written as raw ids.
 */
package app.di;

import com.samsung.sree.R;

// Styleable attribute id arrays
public abstract class ResourceIds {
    public static final int[] toolbarAttrs = { R.attr.widthRatio };
    public static final int[] buttonAttrs = { 2130968948 };
    public static final int[] cardAttrs = { R.attr.firstUrlText, R.attr.secondUrlText, R.attr.linkColor, R.attr.template };
    /**
     * A styled-attributes lookup returns values by position in the array, so reordering or
     * inserting ids changes which index reads which attribute.
     */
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
    public static final int[] chipAttrs = { R.attr.barColor, R.attr.fraction, R.attr.barTextWidth, R.attr.barStartInset };
    public static final int[] dialogAttrs = { R.attr.topCorners, R.attr.cornerColor };
    public static final int[] cardContainerAttrs = { R.attr.columns };
    public static final int[] menuAttrs = { R.attr.tileCornerRadius, R.attr.goalNumber, R.attr.hideGoalNames };
}
