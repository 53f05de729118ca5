/*
 * Once the dialog is shown, puts an ActionClickListener with code 6 on the ForceUpdateDialog's
 * positive button (-1). Setting it on the button directly keeps AlertDialog from dismissing itself
 * on that click.
 */
package app.ui2;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.cards.ActionClickListener;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final ForceUpdateDialog owner;

    public DialogShowListener(ForceUpdateDialog forceUpdateDialog) {
        this.owner = forceUpdateDialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        ForceUpdateDialog forceUpdateDialog = this.owner;
        forceUpdateDialog.getClass();
        ((AlertDialog) dialogInterface).getButton(-1).setOnClickListener(new ActionClickListener(forceUpdateDialog, 6));
    }
}
