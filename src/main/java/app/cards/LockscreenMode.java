/*
 * Chooses which second-source value lets LockscreenLiveData post; DEFAULT accepts either.
 */
package app.cards;

public enum LockscreenMode {
    LOCKSCREEN_ON,
    LOCKSCREEN_OFF,
    DEFAULT
}
