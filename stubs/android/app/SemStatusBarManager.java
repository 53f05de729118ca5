/*
 * Stand-in for Samsung's SemStatusBarManager (a One UI framework service, absent from AOSP and from the host, a
 * device part): the lock screen asks it to pull down the notification panel; the host has no status bar to expand.
 */
package android.app;

public class SemStatusBarManager {
    public void expandNotificationsPanel() {
    }
}
