/*
 * Dismiss listener whose kind picks the reaction and fixes the real class of target. Kind 0
 * finishes an UnlockFreebieActivity, 1 hands the dialog to
 * SettingsDetailedFragment.Mode.handleDismiss, and 2 shows a restart toast over
 * SettingsDebugActivity. Kind 3 clears a WallpaperManagerFragment flag, and any other kind removes
 * an AlertDialog from AlertDialogUtils.dialogs.
 */
package dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.samsung.sree.rewards.presentation.ui.UnlockFreebieActivity;
import com.samsung.sree.ui.SettingsDetailedFragment;
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity;

import java.util.Iterator;

import app.wallpaper.ui.WallpaperManagerFragment;
import app.util.LogUtils;
import app.cards.support.AlertDialogUtils;

public final class DismissAction implements DialogInterface.OnDismissListener {
    public final int kind;
    /**
     * Activities, fragments and dialogs all implement View.OnCreateContextMenuListener, so one
     * field can hold each target; a kind paired with the wrong class throws ClassCastException.
     */
    public final View.OnCreateContextMenuListener target;

    public DismissAction(View.OnCreateContextMenuListener onCreateContextMenuListener, int i) {
        this.kind = i;
        this.target = onCreateContextMenuListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.target;
        switch (this.kind) {
            case 0:
                Uri uri = UnlockFreebieActivity.claimUri;
                ((UnlockFreebieActivity) onCreateContextMenuListener).finish();
                return;
            case 1:
                SettingsDetailedFragment.Mode.handleDismiss((SettingsDetailedFragment) onCreateContextMenuListener, dialogInterface);
                return;
            case 2:
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText((SettingsDebugActivity) onCreateContextMenuListener, "This change requires the app to restart.", 1).show();
                return;
            case 3:
                ((WallpaperManagerFragment) onCreateContextMenuListener).lockscreenDialogShown = false;
                return;
            default:
                // Drop the dismissed dialog from the tracked list without re-triggering this listener.
                Iterator it = AlertDialogUtils.dialogs.iterator();
                while (it.hasNext()) {
                    AlertDialog alertDialog2 = (AlertDialog) it.next();
                    // Matching is by reference and the loop runs to the end, so every entry for
                    // the same dialog is removed.
                    if (alertDialog2 == (AlertDialog) onCreateContextMenuListener) {
                        alertDialog2.setOnDismissListener((DialogInterface.OnDismissListener) null);
                        // A failed dismiss is only logged; the entry is still removed below.
                        try {
                            alertDialog2.dismiss();
                        } catch (Throwable unused) {
                            LogUtils.logError("AlertDialogUtils", "Failed to dismiss dialog");
                        }
                        // Removal goes through the iterator rather than the list, so the walk can
                        // continue safely past this entry.
                        it.remove();
                    }
                }
                return;
        }
    }
}
