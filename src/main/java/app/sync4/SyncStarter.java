/*
 * Contract for starting a sync and getting back the coroutine Job that runs it.
 */
package app.sync4;

import kotlinx.coroutines.Job;

public interface SyncStarter {

    Job startSync(boolean fromBackgroundProcess);
}
