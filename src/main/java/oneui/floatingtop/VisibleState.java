/*
 * Five visibility states; AppBarVisibilityHandler treats STATE_HIDE and STATE_ANIMATING_TO_HIDE
 * alike.
 */
package oneui.floatingtop;

public enum VisibleState {
    STATE_SHOW,
    STATE_HIDE,
    STATE_ANIMATING_TO_SHOW,
    STATE_ANIMATING_TO_HIDE,
    STATE_NONE;
}
