package app.sync4

import app.donations.ui.SwitchLambda2
import androidx.room.coroutines.createFlow
import app.core3.SwitchFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.mapLatest

class SyncInfoCollector() : suspend (CoroutineScope) -> Unit {
    override suspend fun `invoke`(scope: CoroutineScope): kotlin.Unit {
        // Emits again whenever the SyncInfo table changes. mapLatest cancels the mapping for an
        // older change once a newer one arrives.
        createFlow(
            SyncManager.getSyncStore().database, false, arrayOf("SyncInfo"),
            SwitchLambda2(13)
        )
            .mapLatest(SwitchFunction(1))
            .collect(ChangeCollector)
    }
}
