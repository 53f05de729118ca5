/*
 * Parcelable contract for launch settings: it reports whether they are ready, gives a settings
 * snapshot, and returns a LaunchSettings for a given set of launch options.
 */
package app.checkout;

import options.LaunchOptions;

import settings.SettingsSnapshot;

public interface LaunchSettings extends ParcelableKey {
    LaunchSettings withOptions(LaunchOptions options);

    boolean isReady();

    SettingsSnapshot getSettings();
}
