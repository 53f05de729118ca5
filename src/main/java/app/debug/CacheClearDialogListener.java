/*
 * Dialog button handler that builds one of three objects from the activity and passes it to
 * ArtCards.runBlocking. The action index fixed at construction picks which object is built.
 */
package app.debug;

import android.content.DialogInterface;

import com.samsung.sree.settings.settings_debug.SettingsDebugActivity;

public final class CacheClearDialogListener implements DialogInterface.OnClickListener {
    public final SettingsDebugActivity activity;
    public final int action;

    public CacheClearDialogListener(SettingsDebugActivity a, int button) {
        action = button;
        activity = a;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored. Actions 0 and 1 have their own cases, and any other
        // value, including a negative one, falls to the default.
        switch (action) {
            case 0:
                com.bumptech.glide.ArtCards.runBlocking(new HalfHourSyncDelay(activity, null));
                break;
            case 1:
                com.bumptech.glide.ArtCards.runBlocking(new DailySyncDelay(activity, null));
                break;
            default:
                com.bumptech.glide.ArtCards.runBlocking(new QuarterHourSyncDelay(activity, null));
        }
    }
}
