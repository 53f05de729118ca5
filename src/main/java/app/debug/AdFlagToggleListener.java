/*
 * Maps a numeric switch id to one debug preference and writes the switch's checked state into it
 * whenever the toggle changes. Each switch gets its own listener instance, and the id is fixed
 * when the listener is built, so onCheckedChanged only has to branch on that id. Most ids store
 * the state directly. Id 0 also starts an immediate ad configuration sync, id 12 stores the
 * inverted state, and id 10 writes no preference. Any id outside 0 to 22 falls through to the
 * default preference.
 */
package app.debug;

import android.widget.CompoundButton;

import analytics.AnalyticsManager;

import app.di.PrefKey;
import app.sync4.SyncManager;

import com.samsung.sree.settings.settings_debug.SettingsDebugActivity;
import com.samsung.sree.sync.SyncEndpoint;

public final class AdFlagToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set by the caller and never checked. It must match the case for the intended preference,
     * because a value outside 0 to 22 is not rejected and lands in the default branch.
     */
    public final int switchId;

    public AdFlagToggleListener(int switchId) {
        this.switchId = switchId;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (switchId) {
            case 0:
                // The ban flag is written before the sync call, so anything the ad configuration
                // sync reads from this preference already sees the new value.
                PrefKey.DEBUG_ADS_BAN.setBoolean(isChecked);
                SyncManager syncManager = SyncManager.instance;
                SyncManager.syncNow(SyncEndpoint.AD_CONFIG);
                break;
            case 1:
                PrefKey.DEBUG_APPLOVIN_ADS.setBoolean(isChecked);
                return;
            case 2:
                PrefKey.DEBUG_GOOGLE_ADS.setBoolean(isChecked);
                return;
            case 3:
                PrefKey.DEBUG_ADS_OVERLAY.setBoolean(isChecked);
                return;
            case 4:
                PrefKey.DEBUG_DUPLICATE_ADS_ALLOWED.setBoolean(isChecked);
                return;
            case 5:
                PrefKey.DEBUG_DELAY_AD_REQUEST.setBoolean(isChecked);
                return;
            case 6:
                PrefKey.DEBUG_ENABLE_PAYPAL.setBoolean(isChecked);
                return;
            case 7:
                PrefKey.DEBUG_ENABLE_SAMSUNG_PAY.setBoolean(isChecked);
                return;
            case 8:
                PrefKey.DEBUG_SET_DONATION_FAILURE.setBoolean(isChecked);
                return;
            case 9:
                PrefKey.DEBUG_SET_SUBSCRIPTION_FAILURE.setBoolean(isChecked);
                return;
            case 10:
                AnalyticsManager manager = AnalyticsManager.INSTANCE;
                return;
            case 11:
                PrefKey.DEBUG_SHOW_CARD_INFO.setBoolean(isChecked);
                return;
            case 12:
                // Inverted: checking the switch stores false in the intro-shown preference, and
                // unchecking it stores true.
                PrefKey.CARD_STORE_INTRO_SHOWN.setBoolean(!isChecked);
                return;
            case 13:
                PrefKey.DEBUG_DISABLE_BATCH_FILTERING.setBoolean(isChecked);
                return;
            case 14:
                PrefKey.DEBUG_VERBOSE_POST_LOGS.setBoolean(isChecked);
                return;
            case 15:
                PrefKey.DEBUG_SHOW_ASSET_MAKER.setBoolean(isChecked);
                return;
            case 16:
                PrefKey.PAYMENTS_ONLY_WITH_SA.setBoolean(isChecked);
                return;
            case 17:
                PrefKey.DEBUG_SHOW_REACTIONS.setBoolean(isChecked);
                return;
            case 18:
                PrefKey.DEBUG_DO_NOT_REMOVE_POPUPS.setBoolean(isChecked);
                return;
            case 19:
                PrefKey.DEBUG_ENDPOINTS_PROFILE.setBoolean(isChecked);
                return;
            case 20:
                int i6 = SettingsDebugActivity.BASE_VALUE;
                PrefKey.DEBUG_BLOCK_DIALOGS_ON_START.setBoolean(isChecked);
                break;
            case 21:
                int i7 = SettingsDebugActivity.BASE_VALUE;
                PrefKey.DEBUG_ENDPOINTS_PROFILE.setBoolean(isChecked);
                return;
            case 22:
                int i8 = SettingsDebugActivity.BASE_VALUE;
                PrefKey.DEBUG_RESOURCES_PROFILE.setBoolean(isChecked);
                return;
            // Reached for id 23 and for every id not listed above, negative values included.
            default:
                PrefKey.DEBUG_UPI_REQUEST_TO_SERVER.setBoolean(isChecked);
                return;
        }
    }
}
