/*
 * Click listener that dismisses the dialog it was built with, whatever view was clicked.
 */
package app.cards;

import android.app.AlertDialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int index;
    public final AlertDialog dialog;

    /**
     * The index only picks a switch branch, and both branches make the same dismiss call.
     */
    public DismissClickListener(AlertDialog alertDialog, int i) {
        this.index = i;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
