/*
 * Holds a string-set DataStore preferences key, a background coroutine scope and an in-memory log
 * list that starts empty.
 */
package app.debug;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlinx.coroutines.CompletableJob;

import java.util.List;

public final class SamsungPayLogStore {
    public final Preferences.Key SAMSUNG_PAY_LOGS_KEY = PreferencesKeys.stringSetKey("samsung_pay_logs");
    public final kotlinx.coroutines.CoroutineScope scope;
    public List logs;

    public SamsungPayLogStore() {
        // A SupervisorJob keeps one failed child from cancelling the scope's other children.
        // Dispatchers.IO runs the work off the main thread.
        CompletableJob job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(
                job.plus(kotlinx.coroutines.Dispatchers.getIO()));
        this.logs = kotlin.collections.EmptyList.INSTANCE;
    }

}
