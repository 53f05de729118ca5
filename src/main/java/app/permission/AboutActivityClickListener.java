/*
 * One click listener serves several buttons of AboutActivity and chooses its action from kind: 0
 * opens the terms and conditions page, 1 the privacy notice, 2 the licenses screen, and any other
 * value the app's store page. The two web links read their URL from RemoteConfig, add locale
 * parameters through PreferenceSync and open the result with LinkOpener. The two screen launches
 * go through a static wrapper that logs each call before starting the activity.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.link.LinkOpener;
import app.settings.PreferenceSync;
import app.settings.RemoteConfig;

import com.safedk.android.utils.Logger;
import com.samsung.sree.settings.AboutActivity;
import com.samsung.sree.settings.LicensesActivity;

public final class AboutActivityClickListener implements View.OnClickListener {
	public final int kind;
	public final AboutActivity activity;

	public AboutActivityClickListener(AboutActivity activity, int kind) {
		this.kind = kind;
		this.activity = activity;
	}

	private static void openTermsAndConditions(AboutActivity activity, View view) {
		LinkOpener.INSTANCE.openUrl(activity, PreferenceSync.appendLocaleParams(RemoteConfig.TERMS_AND_CONDITIONS_URL.getString()));
	}

	private static void openPrivacyNotice(AboutActivity activity, View view) {
		LinkOpener.INSTANCE.openUrl(activity, PreferenceSync.appendLocaleParams(RemoteConfig.PRIVACY_NOTICE_URL.getString()));
	}

	private static void openLicenses(AboutActivity activity, View view) {
		safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, new Intent(activity, LicensesActivity.class));
	}

	/**
	 * Builds an implicit intent from a store deep-link URI with the extra type=cover and the flags
	 * NEW_TASK, CLEAR_TOP and INCLUDE_STOPPED_PACKAGES. AboutActivity is finished right after the
	 * launch.
	 */
	private static void openStorePage(AboutActivity activity, View view) {
		Intent intent = new Intent();
		intent.setData(Uri.parse("samsungapps://ProductDetail/com.samsung.sree/?source=2131951697"));
		intent.putExtra("type", "cover");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, intent);
		activity.finish();
	}

	@Override
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				openTermsAndConditions(this.activity, view);
				return;
			case 1:
				openPrivacyNotice(this.activity, view);
				return;
			case 2:
				openLicenses(this.activity, view);
				return;
			default:
				openStorePage(this.activity, view);
				return;
		}
	}

	public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		// A null intent is skipped without starting anything, but the log line is written in
		// either case.
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}
}
