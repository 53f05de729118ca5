/*
 * Wraps one ActivityResultLauncher, fixed at construction, so it can be passed or stored as a
 * single value.
 */
package app.ui.compose;

import androidx.activity.result.ActivityResultLauncher;

public final class LauncherHolder {
    public final ActivityResultLauncher launcher;

    public LauncherHolder(ActivityResultLauncher activityResultLauncher) {
        this.launcher = activityResultLauncher;
    }
}
