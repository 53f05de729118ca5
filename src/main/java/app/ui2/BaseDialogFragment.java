/*
 * Base for dialog fragments that build an AlertDialog from a shared builder. onCreateDialog hands
 * the subclass a builder from AlertDialogUtils, keeps the result in the dialog field and pins it
 * to the bottom of the window. onStart then restyles its buttons, and navigation requests go to
 * the single LinkOpener instance.
 */
package app.ui2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.cards.support.AlertDialogUtils;
import app.link.LinkOpener;
import app.link.Navigation;
import app.link.NavigationHost;

public abstract class BaseDialogFragment extends DialogFragment implements NavigationHost {
    /**
     * Set in onCreateDialog and read in onStart, so it relies on the fragment creating the dialog
     * before it is started.
     */
    public Dialog dialog;

    public abstract AlertDialog createDialog(@NonNull AlertDialog.Builder builder);

    @NonNull
    @Override
    public final Navigation getNavigation() {
        return LinkOpener.INSTANCE;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle bundle) {
        Dialog createDialog = createDialog(AlertDialogUtils.createBuilder(getContext()));
        this.dialog = createDialog;
        // Every dialog from this base sits at the bottom of the window.
        if (createDialog.getWindow().getAttributes().gravity != Gravity.BOTTOM) {
            this.dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        return this.dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialogUtils.styleDialogButtons(this.dialog.getContext(), this.dialog);
    }
}
