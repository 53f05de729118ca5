package app.callbacks

import app.cards.SubscriptionStatusLiveData

/** A change of the subscriptions' state (kinds 15 and 18, the ones built) makes the status live data work out its flag again. */
class StatusUpdateCallback(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        (target as SubscriptionStatusLiveData).refreshFlag()
        return Unit
    }
}
