/*
 * Reacts to each new nickname by refreshing the account rows and the notification banner. It then
 * calls b on toggleView when the nickname is set and the leaderboard is available, and a
 * otherwise.
 */
package app.permission;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.di.PrefKey;

import com.google.android.gms.internal.ads.SettingsRowViews;
import com.samsung.sree.settings.SettingsFragment;
import com.samsung.sree.settings.SettingsList;

public final class SettingsLeaderboardObserver implements Observer {
	public final SettingsFragment settings;
	public final SettingsRowViews nameView;
	public final SettingsRowViews valueView;
	public final SettingsList section;
	public final SettingsRowViews toggleView;

	public SettingsLeaderboardObserver(SettingsFragment settings, SettingsRowViews nameView, SettingsRowViews valueView, SettingsList section, SettingsRowViews toggleView) {
		this.settings = settings;
		this.nameView = nameView;
		this.valueView = valueView;
		this.section = section;
		this.toggleView = toggleView;
	}

	@Override
	public final void onChanged(Object it) {
		String nickname = (String) it;
		SettingsFragment settings = this.settings;

		settings.updateAccountItems(this.nameView, this.valueView, nickname);
		settings.updateNotificationBanner(this.section);
		// TextUtils.isEmpty treats null and an empty string alike. The IS_LEADERBOARD_AVAILABLE
		// preference is read only when the nickname is non-empty.
		boolean empty = TextUtils.isEmpty(nickname);
		if (!empty && PrefKey.IS_LEADERBOARD_AVAILABLE.getBoolean()) {
			this.toggleView.b();
		} else {
			this.toggleView.a();
		}
	}
}
