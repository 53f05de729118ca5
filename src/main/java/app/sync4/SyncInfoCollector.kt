package app.sync4

import app.donations.ui.SwitchLambda2
import androidx.room.coroutines.createFlow
import app.core3.SwitchFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce

class SyncInfoCollector() : suspend (CoroutineScope) -> Unit {
    override suspend fun `invoke`(scope: CoroutineScope): kotlin.Unit {
        // Emits again whenever the SyncInfo table changes. debounce waits the 500 ms of
        // SwitchFunction kind 1 after the last change, so a burst of changes starts one sync.
        createFlow(
            SyncManager.getSyncStore().database, false, arrayOf("SyncInfo"),
            SwitchLambda2(13)
        )
            .debounce { SwitchFunction(1)(it) as Long }
            .collect { ChangeCollector.emit(it as List<String>) }
    }
}
