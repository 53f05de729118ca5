package app.debug

import android.widget.CompoundButton
import androidx.compose.runtime.mutableLongStateOf
import app.di.PrefKey
import app.sync4.SyncManager
import com.samsung.sree.settings.SettingsList
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity

/**
 * The server rows of the debug screen. The environment and API dialogs keep the entry tapped last in
 * selectedServer/selectedApi until it is applied; delegateHolder refreshes the grace-period row.
 */
class ServerOptionsState {
    @JvmField val serverOptions = arrayOf("prd", "stg", "dev")
    @JvmField val apiOptions = arrayOf(PrefKey.SERVER_API.getString())
    @JvmField var selectedServer: Any? = null
    @JvmField var selectedApi: Any? = null
    @JvmField var delegateHolder: Any? = null
    var viewModel: DebugViewModel? = null
    val entryGracePeriodInMinutes = mutableLongStateOf(0L)

    /** Makes every endpoint that a full sync covers sync again, with the stored ETags dropped. */
    fun doUpdate() {
        SyncManager.reset(true)
        SyncManager.syncFullEndpoints()
    }

    /** The environment and API rows; autoRestart ends the process once a new choice is applied. */
    fun addServerItems(activity: SettingsDebugActivity, list: SettingsList, autoRestart: Boolean) {
        val server = PrefKey.SERVER_ENV.getString()
        list.addAction(
            "Server: $server", "Choose the server environment",
            ServerOptionsClickListener(this, activity, server, autoRestart), "Server"
        )
        list.addAction(
            "Current API: " + PrefKey.SERVER_API.getString(), "Choose API for all servers",
            ApiSelectClickListener(this, activity, autoRestart), "Server"
        )
    }

    fun addServerToggles(activity: SettingsDebugActivity, list: SettingsList, autoRestart: Boolean) {
        list.addToggle(
            "Sync with server flag", "The stored flag DEBUG_SYNC_WITH_SERVER, also set when the server or API changes",
            PrefKey.DEBUG_SYNC_WITH_SERVER.getBoolean(),
            CompoundButton.OnCheckedChangeListener { _, checked -> PrefKey.DEBUG_SYNC_WITH_SERVER.setBoolean(checked) },
            "Server"
        )
    }
}
