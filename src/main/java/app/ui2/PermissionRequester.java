/*
 * Registers a runtime-permission request launcher on UpdatesFragment at construction, with
 * ActivityResultHandler(0) receiving the result. AndroidX requires this registration before the
 * fragment is started, so the object must be built early.
 */
package app.ui2;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

public final class PermissionRequester {
    public final UpdatesFragment host;
    public final ActivityResultLauncher launcher;

    public PermissionRequester(UpdatesFragment updatesFragment) {
        host = updatesFragment;
        launcher = updatesFragment.registerForActivityResult(new ActivityResultContracts.RequestPermission(), (ActivityResultCallback) new ActivityResultHandler(0));
    }
}
