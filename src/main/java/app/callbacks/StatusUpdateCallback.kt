package app.callbacks

import androidx.lifecycle.MediatorLiveData
import app.cards.SubscriptionStatusLiveData

/**
 * A change of the subscriptions (kinds 15 and 18, the ones built): kind 18 hands the new list on as the status live
 * data's value, kind 15 makes it work out its flag again.
 */
class StatusUpdateCallback(val target: Any?, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        if (kind == 18) (target as MediatorLiveData<Any?>).value = value else (target as SubscriptionStatusLiveData).refreshFlag()
        return Unit
    }
}
