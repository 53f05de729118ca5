package app.ui

class StateCollector(val owner: StateOwner) {
    suspend fun collect() {
        // The flow and the UpdateStateAltCoroutine both come from the same owner.
        jv.r.j(owner.source.flow, UpdateStateAltCoroutine(owner))
    }
}
