package j6;

import android.content.Context;

/** Records when the setup wizard completed, so that the next start of the watch app refreshes its data (SggWatchApplication). */
public final class SetupCompletionHandler {
    public static final SetupCompletionHandler Companion = new SetupCompletionHandler();

    public void handleCompletion(Context context, boolean finished) {
        if (finished) {
            SetupWizardChecker.prefs(context).edit().putLong("setup_time", System.currentTimeMillis()).apply();
        }
    }
}
