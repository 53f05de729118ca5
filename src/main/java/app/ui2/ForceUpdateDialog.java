/*
 * Builds the update-required dialog. Its title, button label and message come from stored
 * preferences, and each falls back to a string resource when the stored value is null or empty.
 * The dialog cannot be closed by the back key or by a touch outside it.
 */
package app.ui2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import app.di.PrefKey;

import com.samsung.sree.R;

public class ForceUpdateDialog extends BaseDialogFragment {
    @Override // app.ui2.BaseDialogFragment
    public final AlertDialog createDialog(AlertDialog.Builder builder) {
        String str;
        String str2;
        String str3;
        PrefKey prefKey = PrefKey.FORCE_UPDATE_TITLE;
        String string = getString(R.string.update_available);
        String string2 = prefKey.getString();
        // TextUtils.isEmpty treats null and the empty string alike, so an unset preference also
        // falls back to the resource.
        if (TextUtils.isEmpty(string2)) {
            str = string;
        } else {
            str = string2;
        }
        PrefKey prefKey2 = PrefKey.FORCE_UPDATE_BUTTON;
        String string3 = getString(R.string.update_now);
        String string4 = prefKey2.getString();
        if (TextUtils.isEmpty(string4)) {
            str2 = string3;
        } else {
            str2 = string4;
        }
        PrefKey prefKey3 = PrefKey.FORCE_UPDATE_MESSAGE;
        String string5 = getString(R.string.new_version_message);
        String string6 = prefKey3.getString();
        if (TextUtils.isEmpty(string6)) {
            str3 = string5;
        } else {
            str3 = string6;
        }
        // The button gets no click listener here; the show listener added below receives this
        // fragment.
        builder.setCancelable(false).setTitle(str).setPositiveButton(str2, (DialogInterface.OnClickListener) null).setMessage(str3);
        AlertDialog create = builder.create();
        create.setOnCancelListener((DialogInterface.OnCancelListener) null);
        create.setOnShowListener(new DialogShowListener(this));
        create.setCanceledOnTouchOutside(false);
        create.setOnKeyListener(new BlockBackKeyListener());
        return create;
    }
}
