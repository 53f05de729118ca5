package j6;

import q5.AppContextHolder;

/** When the watch's setup wizard last completed (0 when never seen). */
public final class SetupWizardChecker {
    public static final SetupWizardChecker instance = new SetupWizardChecker();

    public long getSetupTime() {
        return AppContextHolder.INSTANCE.getContext().getSharedPreferences("setup_wizard", 0).getLong("setup_time", 0L);
    }
}
