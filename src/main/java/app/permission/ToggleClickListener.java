/*
 * Click listener that flips the ToggleButton held in toggleView's e field. All three kind branches
 * do the same thing, so kind does not change the behaviour.
 */
package app.permission;

import android.view.View;

import com.google.android.gms.internal.ads.SettingsRowViews;
import com.samsung.sree.widget.ToggleButton;

public final class ToggleClickListener implements View.OnClickListener {
	public final int kind;
	public final SettingsRowViews $toggleView;

	public ToggleClickListener(SettingsRowViews $toggleView, int kind) {
		this.kind = kind;
		this.$toggleView = $toggleView;
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				((ToggleButton) this.$toggleView.e).toggle();
				return;
			case 1:
				((ToggleButton) this.$toggleView.e).toggle();
				return;
			default:
				((ToggleButton) this.$toggleView.e).toggle();
				return;
		}
	}
}
