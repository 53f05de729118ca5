/*
 * Runs one of several deferred actions with the stored Context, chosen by an integer code fixed at
 * construction. Codes 0 and 1 call into ProfileInstallerInitializer. Code 2 checks the full-sync
 * keys and posts a success or failure message. Any other code calls Chartboost.
 */
package androidx.profileinstaller;

import android.content.Context;

import app.format.ValueMapper;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.common.api.internal.LooperExecutor;

import app.core4.AppContainer;

import app.permission.BooleanAndOperator;

import app.sync4.SyncManager;

public final class c implements Runnable {
    public final int b;
    public final Context c;

    public c(Context context, int taskId) {
        this.b = taskId;
        this.c = context;
    }

    @Override
    public final void run() {
        Context ctx = c;
        // The task id chosen at construction selects which deferred action runs.
        switch (b) {
            case 0:
                ProfileInstallerInitializer.b(ctx);
                break;
            case 1:
                ProfileInstallerInitializer.a(ctx);
                break;
            case 2:
                // Posts a message telling whether every account sync entry succeeded.
                SyncManager instance = SyncManager.instance;
                // The reduction starts from TRUE and ANDs each mapped key, so an empty key set
                // counts as success and any single false gives failure.
                boolean areAllSyncing = SyncManager.getFullSyncKeys().stream().map(new ValueMapper(19)).reduce(Boolean.TRUE, new BooleanAndOperator()).booleanValue();
                AppContainer appContainer = AppContainer.getInstance();
                int successStringId = com.samsung.sree.R.string.samsung_account_syncing_success;
                if (!areAllSyncing) {
                    successStringId = com.samsung.sree.R.string.account_syncing_fail;
                }
                ((LooperExecutor) appContainer.executor).execute(new androidx.core.content.res.RunnableDispatcher(ctx, successStringId, 9));
                break;
            // Every code other than 0, 1 or 2 lands here.
            default:
                Chartboost.a(ctx);
        }
    }
}
