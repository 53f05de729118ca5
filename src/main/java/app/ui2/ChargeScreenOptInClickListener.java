/*
 * Handles both buttons of the charge-screen opt-in dialog; the kind chosen when the listener is
 * created decides what a click does.
 */
package app.ui2;

import android.app.Activity;
import android.content.DialogInterface;

import app.core4.AppUtils;

public final class ChargeScreenOptInClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 means close. Any other value means turn the charge screen on.
     */
    public final int kind;
    public final ChargeScreenOptInDialog dialog;

    public ChargeScreenOptInClickListener(ChargeScreenOptInDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (kind) {
            case 0:
                //For close
                dialog.dismiss();
                break;
            default:
                ChargeScreenOptInDialog optInDialog = this.dialog;
                boolean enable = true;
                // When enabling fails, the host activity is finished first. Either way the dialog
                // is dismissed, and ChargeScreenOptInDialog.onDismiss then finishes the activity
                // as well.
                boolean success = AppUtils.setChargescreenEnabled(optInDialog.getActivity(), enable);
                if (!success) {
                    // finish the hosting activity if the charge screen could not be turned on
                    Activity activity = optInDialog.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                optInDialog.dismiss();
        }
    }
}
