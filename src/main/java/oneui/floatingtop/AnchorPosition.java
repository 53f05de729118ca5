/*
 * Three anchor slots, whose ordinals 0 to 2 index the switch-map tables.
 */
package oneui.floatingtop;

public enum AnchorPosition {
    START_FIRST,
    START_SECOND,
    END_FIRST;
}
