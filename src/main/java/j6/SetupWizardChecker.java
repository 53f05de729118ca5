package j6;

import android.content.Context;
import android.provider.Settings;

import q5.AppContextHolder;

/** Whether the watch's setup wizard is running, and when it last completed (0 when never seen). */
public final class SetupWizardChecker {
    public static final SetupWizardChecker instance = new SetupWizardChecker();

    public long getSetupTime() {
        return prefs(AppContextHolder.INSTANCE.getContext()).getLong("setup_time", 0L);
    }

    public boolean isSetupWizardRunning(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "user_setup_complete", 1) == 0;
    }

    static android.content.SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("setup_wizard", Context.MODE_PRIVATE);
    }
}
