/*
 * LiveData observer for two settings rows, chosen by kind. Kind 0 reacts to a list by refreshing
 * the currency row; any other kind reacts to a Boolean by updating a row's text and d state.
 */
package app.permission;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.core4.LocaleCurrencySettings;
import app.format.ValueMapper;
import app.settings.RemoteConfig;

import com.google.android.gms.internal.ads.SettingsRowViews;
import com.samsung.sree.R;
import com.samsung.sree.settings.SettingsFragment;

import java.util.List;

public final class SettingsValueObserver implements Observer {
	public final int kind;
	public final SettingsFragment $fragment;
	public final SettingsRowViews $currencyItem;

	public SettingsValueObserver(SettingsFragment fragment, SettingsRowViews item, int kind) {
		this.kind = kind;
		this.$fragment = fragment;
		this.$currencyItem = item;
	}

	@Override
	public final void onChanged(Object it) {
		SettingsRowViews item = this.$currencyItem;
		Fragment fragment = this.$fragment;
		switch (this.kind) {
			case 0: {
				List list = (List) it;
				int count = list.size();
				LocaleCurrencySettings.resetUnsupportedCurrency((List) RemoteConfig.CURRENCIES.getList(new ValueMapper(13)));
				SettingsFragment.updateCurrencyItem(item, LocaleCurrencySettings.getDefaultCurrencyCode());
				// Calls b only when the list has two or more entries; an empty or one-entry list
				// calls a.
				if (count > 1) {
					item.b();
				} else {
					item.a();
				}
				return;
			}
			default: {
				// A null value throws NullPointerException when unboxed. True sets the on text,
				// and false sets the enable-charge-screen message.
				boolean enabled = (Boolean) it;
				if (enabled) {
					item.c(fragment.getString(R.string.on));
				} else {
					item.c(fragment.getString(R.string.enable_chargescreen_toggle_msg));
				}

				item.d(enabled);
				return;
			}
		}
	}
}
