/*
 * Builds the charge-screen opt-in dialog from a custom layout, with title and message strings
 * chosen by whether the device is a tablet. Close and turn-on buttons share one listener class,
 * told apart by kind.
 */
package app.ui2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.settings.DeviceHelper;
import com.samsung.sree.R;

public class ChargeScreenOptInDialog extends BaseDialogFragment {

    @Override
    public final AlertDialog createDialog(AlertDialog.Builder builder) {
        LayoutInflater inflater = LayoutInflater.from(builder.getContext());
        View v = inflater.inflate(R.layout.chargescreen_opt_in_dialog, null);
        TextView titleView = v.findViewById(R.id.title);
        titleView.setText(DeviceHelper.isTablet() ? R.string.help_support_global_goals_charging_tablet : R.string.help_support_global_goals_charging);
        TextView msgView = v.findViewById(R.id.message);
        msgView.setText(DeviceHelper.isTablet() ? R.string.help_address_important_issues_tablet : R.string.help_address_important_issues);
        builder.setView(v);
        // Kind 0 only dismisses the dialog. Kind 1 tries to enable the charge screen.
        builder.setNegativeButton(R.string.close, new ChargeScreenOptInClickListener(this, 0));
        builder.setPositiveButton(R.string.turn_on, new ChargeScreenOptInClickListener(this, 1));
        return builder.create();
    }

    /**
     * Any dismissal finishes the hosting activity, whichever button was pressed, so the dialog's
     * activity is not left open behind it.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = getActivity();
        // Once the fragment is detached, getActivity returns null and there is nothing to finish.
        if (activity != null) {
            activity.finish();
        }
    }
}
