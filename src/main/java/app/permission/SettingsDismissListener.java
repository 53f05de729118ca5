/*
 * When a dialog is dismissed, clears the fragment's visibility flag for the dialog this listener
 * was built for: kind 0 the language dialog, any other kind the currency dialog.
 */
package app.permission;

import android.content.DialogInterface;

import com.samsung.sree.settings.SettingsFragment;

public final class SettingsDismissListener implements DialogInterface.OnDismissListener {
	public final int kind;
	public final SettingsFragment settings;

	public SettingsDismissListener(SettingsFragment settings, int kind) {
		this.kind = kind;
		this.settings = settings;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		switch (this.kind) {
			case 0:
				this.settings.languageDialogVisible = false;
				return;
			default:
				this.settings.currencyDialogVisible = false;
				return;
		}
	}
}
