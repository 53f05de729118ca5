/*
 * Counts long clicks on AboutActivity and opens SecretActivity with a slide transition on every
 * fourth one.
 */
package app.permission;

import android.content.Intent;
import android.view.View;

import app.core4.AppUtils;

import com.samsung.sree.settings.AboutActivity;
import com.samsung.sree.settings.SecretActivity;

public final class AboutActivityLongClickListener implements View.OnLongClickListener {
	public final AboutActivity activity;

	public AboutActivityLongClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	// The fourth long click opens the hidden debug screen.
	private static boolean countTap(AboutActivity activity, View view) {
		// The count lives on the activity, not the listener, so it carries over between listener
		// instances. After each reset, clicks 1 to 3 only increment it.
		++activity.updateResultCode;
		if (4 == activity.updateResultCode) {
			activity.updateResultCode = 0;
			AppUtils.startActivitySlide(activity, new Intent(activity, SecretActivity.class));
		}

		// Returning false leaves the long click unconsumed.
		return false;
	}

	@Override
	public final boolean onLongClick(View view) {
		return countTap(this.activity, view);
	}
}
