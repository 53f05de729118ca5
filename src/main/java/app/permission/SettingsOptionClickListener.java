/*
 * Handles a choice in the language picker (kind 0) or the currency picker (any other kind). A tap
 * on the already-selected index does nothing. Any other choice saves the new setting, records it
 * as an analytics user property, closes the dialog and reloads LocaleCurrencySettings. It then
 * recreates the activity, pushes the current currency code to the database's currency LiveData,
 * and launches a LocaleChangeSyncTask on GlobalScope and the value collector on an IO scope.
 */
package app.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import analytics.AnalyticsManager;
import analytics.AnalyticsProperty;
import app.core4.AppUtils;
import app.core4.LocaleCurrencySettings;

import com.samsung.sree.db.DatabaseProvider;
import com.samsung.sree.settings.SettingsFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;

import java.util.LinkedList;
import java.util.Locale;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import app.sync4.ValueCollectorKt;
import sync.LocaleChangeSyncTask;

public final class SettingsOptionClickListener implements DialogInterface.OnClickListener {
	public final int kind;
	public final SettingsFragment settings;
	public final int selectedIndex;
	public final LinkedList options;

	public SettingsOptionClickListener(SettingsFragment settings, int selectedIndex, LinkedList options, int kind) {
		this.kind = kind;
		this.settings = settings;
		this.selectedIndex = selectedIndex;
		this.options = options;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		GlobalScope globalScope = GlobalScope.INSTANCE;
		LinkedList options = this.options;
		int selectedIndex = this.selectedIndex;
		SettingsFragment settings = this.settings;
		switch (this.kind) {
			case 0:
				if (selectedIndex != which) {
					// Index 0 is the "system default" entry.
					if (which == 0) {
						AnalyticsManager.setUserProperty(AnalyticsProperty.CUSTOM_LANGUAGE, "disabled");
						AppUtils.activeContext.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("language", "").apply();
					} else {
						AnalyticsManager.setUserPropertyFlag(AnalyticsProperty.CUSTOM_LANGUAGE, true);
						// In this branch options holds Locale objects, and the entry at index 0 is
						// never read. For example, which 3 stores the language tag of
						// options.get(3).
						String languageTag = ((Locale) options.get(which)).toLanguageTag();
						// apply updates the in-memory preferences at once and writes to disk
						// later.
						AppUtils.activeContext.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("language", languageTag).apply();
					}

					dialog.dismiss();
					settings.languageDialogVisible = false;
					// Reloading comes first so that the currencyCode pushed to the LiveData two
					// steps later reflects the new choice.
					LocaleCurrencySettings.reloadSettings();
					settings.requireActivity().recreate();
					((MutableLiveData) DatabaseProvider.getInstance().currency).setValue(LocaleCurrencySettings.getInstance().currencyCode);
					BuildersKt.launch(globalScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LocaleChangeSyncTask(2, null));
					BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, ValueCollectorKt.getValueCollector());
				}
				return;
			default:
				if (selectedIndex != which) {
					if (which == 0) {
						AnalyticsManager.setUserProperty(AnalyticsProperty.CUSTOM_CURRENCY, "disabled");
						LocaleCurrencySettings.setCustomCurrency("");
					} else {
						AnalyticsManager.setUserPropertyFlag(AnalyticsProperty.CUSTOM_CURRENCY, true);
						// In this branch options holds Pair entries, and the second element is
						// passed as the custom currency. Choosing index 0 stores an empty code
						// instead.
						LocaleCurrencySettings.setCustomCurrency((String) ((Pair) options.get(which)).second);
					}

					dialog.dismiss();
					settings.currencyDialogVisible = false;
					LocaleCurrencySettings.reloadSettings();
					settings.requireActivity().recreate();
					((MutableLiveData) DatabaseProvider.getInstance().currency).setValue(LocaleCurrencySettings.getInstance().currencyCode);
					// These follow-up steps match the language branch, so a currency change also
					// triggers the locale sync and the value collector.
					BuildersKt.launch(globalScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LocaleChangeSyncTask(2, null));
					BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, ValueCollectorKt.getValueCollector());
				}
				return;
		}
	}
}
