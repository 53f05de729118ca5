/*
 * Maps a fixed index to one constant or freshly made value, switching on the index on every get.
 * An instance holds nothing but its index, so a single shared instance per index, as in
 * ProviderKeys, can back many providers.
 */
package app.account;

import androidx.core.os.LocaleListCompat;

import app.payment2.AutocompleteLauncher;
import app.payment2.LauncherConfig;

import kotlin.collections.SetsKt;

import com.stripe.android.paymentsheet.analytics.EventReporter;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import inject.ValueSource;

import java.util.Locale;
import java.util.Set;

import settings.SettingsEntry;


// Each index yields one fixed binding value.
public final class IndexedProvider implements ValueSource {
    public final int index;

    public IndexedProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        // locale stays null; it is returned only when the adjusted locale list is empty.
        Locale locale = null;
        switch (this.index) {
            case 0:
                return null;
            case 1:
                {
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    CoroutineDispatcher dispatcher = Dispatchers.getIO();
                    com.bumptech.glide.d.d(dispatcher);
                    return dispatcher;
                }
            case 2:
                return Boolean.TRUE;
            case 3:
                // Each get builds a new AutocompleteLauncher; callers that need a single instance
                // must cache it themselves.
                return new AutocompleteLauncher(LauncherConfig.defaultConfig);
            case 4:
                {
                    SettingsEntry entry = SettingsEntry.instance;
                    com.bumptech.glide.d.d(entry);
                    return entry;
                }
            case 5:
                {
                    EventReporter.Mode mode = EventReporter.Mode.Custom;
                    com.bumptech.glide.d.d(mode);
                    return mode;
                }
            case 6:
                {
                    LocaleListCompat adjustedDefault = LocaleListCompat.getAdjustedDefault();
                    // An empty list becomes null so that get(0) is never called on it; case 6 then
                    // returns null.
                    if (adjustedDefault.isEmpty()) {
                        adjustedDefault = null;
                    }
                    return adjustedDefault != null ? adjustedDefault.get(0) : locale;
                }
            case 7:
                return (Set) SetsKt.setOf("PaymentSheet");
            // Any index outside 0 to 7, including negative ones, yields Boolean.FALSE; index 8
            // relies on this branch.
            default:
                return Boolean.FALSE;
        }
    }
}
