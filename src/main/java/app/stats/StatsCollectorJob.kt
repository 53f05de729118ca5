/*
 * Suspends while collecting the sync event bus's logSender, passing each emitted storage state to
 * a PreferencesCollector until the flow ends.
 */
package app.stats

class StatsCollectorJob {
    val store: StatsRepository

    constructor(store: StatsRepository) : super() {
        this.store = store
    }

    suspend fun run() {
        val eventFlow = this.store.syncEventBus.logSender
        val collector = PreferencesCollector(this.store)
        
        eventFlow.collect(collector)
    }
}
