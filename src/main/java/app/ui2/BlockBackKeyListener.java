package app.ui2;

import android.content.DialogInterface;
import android.view.KeyEvent;

// Consumes every key event, so the back key cannot close the dialog
public final class BlockBackKeyListener implements DialogInterface.OnKeyListener {
    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Returning true marks every key as handled, so the dialog never receives it.
        return true;
    }
}
