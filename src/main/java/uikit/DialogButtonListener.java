package uikit;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * The buttons of EnableOverlayActivity's permission dialog: 0 (Cancel) closes the dialog and the task, as cancelling
 * the dialog does; 1 (OK) opens the system screen that grants this app the overlay permission, whose result the
 * dialog handles as request code 1.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final DialogFragment dialog;
    public final int button;

    public DialogButtonListener(DialogFragment dialog, int button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (button == 0) {
            dialog.dismiss();
            dialog.requireActivity().finishAndRemoveTask();
        } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + v.getContext().getPackageName()));
            dialog.startActivityForResult(intent, 1);
        }
    }
}
