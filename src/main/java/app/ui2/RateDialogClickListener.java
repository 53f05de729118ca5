/*
 * Click handler for the rate dialog: modes 0 and 1 both close it, and any other mode opens the
 * store listing.
 */
package app.ui2;

import android.view.View;

public final class RateDialogClickListener implements View.OnClickListener {
    public final RateDialogFragment dialog;
    public final int mode;

    public RateDialogClickListener(RateDialogFragment rateDialogFragment, int i) {
        this.mode = i;
        this.dialog = rateDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // dismissAllowingStateLoss still closes after the host has saved its state, where
                // a plain dismiss would throw.
                this.dialog.dismissAllowingStateLoss();
                break;
            case 1:
                this.dialog.dismissAllowingStateLoss();
                break;
            default:
                RateDialogFragment.openStoreListing(this.dialog);
                break;
        }
    }
}
