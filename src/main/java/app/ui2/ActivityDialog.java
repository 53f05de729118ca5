/*
 * Dialog tied to an owner fragment; pressing back never dismisses it and instead closes the
 * owner's activity task.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

public final class ActivityDialog extends Dialog {
    public final LegalUpdateDialog owner;

    public ActivityDialog(LegalUpdateDialog owner, FragmentActivity context, int theme) {
        super(context, theme);
        this.owner = owner;
    }

    /**
     * There is no super call, so back never dismisses the dialog. finishAffinity finishes this
     * activity and those below it in the task with the same affinity. With no activity attached,
     * back does nothing.
     */
    @Override
    public final void onBackPressed() {
        Activity activity = owner.getActivity();
        if (activity != null) {
            activity.finishAffinity();
        }
    }
}
