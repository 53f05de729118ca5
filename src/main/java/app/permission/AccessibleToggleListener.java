/*
 * Wraps another ToggleFilter: it forwards each toggle to the delegate, then updates toggleView's
 * labels and summary and announces the new on/off state for accessibility. It returns the
 * delegate's answer unchanged.
 */
package app.permission;

import android.content.Context;
import android.widget.TextView;

import app.cards.support.ToggleFilter;

import com.google.android.gms.internal.ads.SettingsRowViews;
import com.samsung.sree.R;
import com.samsung.sree.widget.ToggleButton;

public final class AccessibleToggleListener implements ToggleFilter {
	public final ToggleFilter $delegate;
	public final SettingsRowViews $toggleView;
	public final String $onText;
	public final String $offText;
	public final ToggleDisplayMode $displayMode;
	public final String $summary;
	public final CharSequence $description;

	public AccessibleToggleListener(ToggleFilter $delegate, SettingsRowViews $toggleView, String $onText, String $offText, ToggleDisplayMode $displayMode, String $summary, CharSequence $description) {
		this.$delegate = $delegate;
		this.$toggleView = $toggleView;
		this.$onText = $onText;
		this.$offText = $offText;
		this.$displayMode = $displayMode;
		this.$summary = $summary;
		this.$description = $description;
	}

	@Override
	public final boolean onToggled(ToggleButton btn) {
		boolean checked = this.$delegate.onToggled(btn);
		SettingsRowViews toggleView = this.$toggleView;
		// Labels change only when the delegate returns true. With a null onText, the text update
		// and the d call are skipped.
		if (checked) {
			toggleView.f(btn.isChecked());
			if (this.$onText != null) {
				String text = btn.isChecked() ? this.$onText : this.$offText;
				((TextView) toggleView.c).setText(text);
				toggleView.d(!btn.isChecked());
			}
		}

		Context context = btn.getContext();
		int stateText = R.string.off;
		// Every mode other than MODE_ON_OFF drives the summary from the button being unchecked and
		// announces on when it is unchecked. MODE_ON_OFF uses the delegate's result for both.
		if (this.$displayMode != ToggleDisplayMode.MODE_ON_OFF) {
			toggleView.e(this.$summary, !btn.isChecked(), this.$description, this.$displayMode);
			if (!btn.isChecked()) {
				stateText = R.string.on;
			}
		} else {
			toggleView.e(this.$summary, checked, this.$description, this.$displayMode);
			if (checked) {
				stateText = R.string.on;
			}
		}

		// The announcement runs on every toggle, even when the delegate returned false.
		btn.announceForAccessibility(context.getString(stateText));
		return checked;
	}
}
