package app.debug;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import gv.a2_2;

import java.util.List;

public final class SamsungPayLogStore {
    /**
     * The key is an instance field, so each store object creates its own key for the same
     * preference name.
     */
    public final Preferences.Key SAMSUNG_PAY_LOGS_KEY = PreferencesKeys.stringSetKey("samsung_pay_logs");
    public final mv.c scope;
    public List logs;

    public SamsungPayLogStore() {
        a2_2 job = gv.d0_2.e();
        this.scope = gv.d0_2.c(
                com.samsung.context.sdk.samsunganalytics.internal.sender.c.Z(job, ov.e_2.d));
        this.logs = xr.a0_2.b;
    }

}
