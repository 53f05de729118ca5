/*
 * Dismiss callback with two modes: mode 0 tears down the rate dialog, and any other mode finishes
 * an UndpDescriptionActivity.
 */
package app.ui2;

import android.animation.AnimatorSet;
import android.content.DialogInterface;

import com.samsung.sree.ui.UndpDescriptionActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int mode;

    public DismissListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                RateDialogFragment rateDialogFragment = (RateDialogFragment) this.target;
                rateDialogFragment.rateBar.setOnRateChangedListener(null);
                AnimatorSet animatorSet = rateDialogFragment.rateBar.animatorSet;
                // The set is null when no star animation is running, because the end callback
                // clears it.
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                // The null check allows a dismiss call without a DialogInterface.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                return;
            default:
                ((UndpDescriptionActivity) this.target).finish();
                return;
        }
    }
}
