/*
 * Styles an AlertDialog once it is shown. Its buttons go through AlertDialogUtils, and a list
 * dialog has its adapter wrapped in FontListAdapter so every row gets the app font, before the row
 * at checkedPoisition is checked and scrolled to.
 */
package app.cards.support;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListAdapter;
import android.widget.ListView;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final Context ctx;
    public final int checkedPoisition;

    public DialogShowListener(Context ctx, int checkedPoisition) {
        this.ctx = ctx;
        this.checkedPoisition = checkedPoisition;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        final Context context = ctx;
        AlertDialogUtils.styleDialogButtons(context, dialog);
        // The cast throws ClassCastException unless the dialog is an android.app.AlertDialog.
        AlertDialog alertDialog = (AlertDialog) dialog;
        ListView listView = alertDialog.getListView();
        if (listView != null) {
            final ListAdapter adapter = listView.getAdapter();
            if (adapter != null) {
                listView.setAdapter(new FontListAdapter(adapter, context));
            }
            int checked = checkedPoisition;
            // A negative position means nothing is preselected; for example, -1 leaves all rows
            // unchecked.
            if (checked >= 0) {
                listView.setItemChecked(checked, true);
                listView.setSelection(checked);
            }
        }
    }
}
