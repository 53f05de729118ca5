package app.donations

import app.flow2.ValueCollector

/** Collects the repository's flow into a [ValueCollector]; never returns normally. */
class ObserveFlowLambda(private val repository: DonationRepository2) {
    suspend operator fun invoke() {
        // One collector receives every value emitted while collection lasts.
        repository.syncEventBus.events
            .collect(ValueCollector(repository, 19))
    }
}
