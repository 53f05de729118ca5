/*
 * Dialog handler that saves the chosen server API in preferences. When built with restart set to
 * true, it also enables server sync, flushes preferences and ends the process.
 */
package app.debug;

import android.content.DialogInterface;

import app.di.PrefKey;

public final class ServerApiDialogListener implements DialogInterface.OnClickListener{
    public final boolean restartApp;
    public final ServerOptionsState apiConfig;

    public ServerApiDialogListener(ServerOptionsState apiState, boolean restart) {
        apiConfig = apiState;
        restartApp = restart;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ServerOptionsState saved = apiConfig;
        // Tapping no entry only closes the dialog.
        if (saved.selectedApi == null) {
            return;
        }
        PrefKey.SERVER_API.setString((String) saved.selectedApi);
        if (restartApp) {
            PrefKey.DEBUG_SYNC_WITH_SERVER.setBoolean(true);
            // Flushing has to happen before the exit, because no later code in the process runs
            // after System.exit(0).
            PrefKey.flush();
            System.exit(0);
        }
    }
}
