/*
 * Handles two debug switches, chosen by id. Id 0 stores the test ads flag and shows a toast. Any
 * other id stores the lockscreen debug flag and syncs the lockscreen plugin version.
 */
package app.debug;

import android.widget.CompoundButton;
import android.widget.Toast;

import app.core4.AppUtils;
import app.core4.LockscreenPluginUtils;
import app.di.PrefKey;

import com.samsung.sree.R;
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity;

public final class TestAdsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int id;
    public final SettingsDebugActivity activity;

    public TestAdsToggleListener(SettingsDebugActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (id) {
            case 0:
                PrefKey.DEBUG_TEST_ADS.setBoolean(isChecked);
                Toast.makeText(activity, R.string.settings_details_provider_toast, Toast.LENGTH_SHORT).show();
                return;
            default:
                // The lockscreen enabled state is read before the flag changes and the sync runs,
                // then written back afterwards, so the switch leaves that earlier state in place.
                boolean lockscreenEnabled = AppUtils.isLockscreenEnabled();
                PrefKey.DEBUG_DLS_ENABLED.setBoolean(isChecked);
                LockscreenPluginUtils.syncDlsVersion();
                AppUtils.setLockscreenEnabled(activity, lockscreenEnabled);
                break;
        }
    }
}
