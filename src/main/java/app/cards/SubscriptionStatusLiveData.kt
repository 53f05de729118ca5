package app.cards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.callbacks.StatusUpdateCallback
import app.core4.LocaleCurrencySettings
import app.donations.DonationRepository2
import app.donations.StatusCallback
import app.post.FunctionObserver

/**
 * Emits true when the source is not true and the locale language is not English, otherwise null.
 */
class SubscriptionStatusLiveData : MediatorLiveData<Boolean> {
    /**
     * The two-argument constructor sets this; after the no-argument one it is null until a caller
     * sets it (DonationFeedViewModel: the goal's fact figures).
     */
    var source: LiveData<*>? = null

    constructor(
        subscriptionRepository: StatusCallback,
        i: Int
    ) : this() {
        when (i) {
            2 -> {
                // Mode 2 follows the subscriptions table through Room, so the value (the list of
                // subscriptions, which its card binds) is renewed whenever that table changes.
                val data = (subscriptionRepository as DonationRepository2).subscriptionList
                this.source = data
                this.addSource(
                    data,
                    FunctionObserver(
                        StatusUpdateCallback(this, 18),
                        15
                    )
                )
            }

            else -> {
                val data = (subscriptionRepository as DonationRepository2).observeSubscriptions()
                this.source = data
                this.addSource(
                    data,
                    FunctionObserver(
                        StatusUpdateCallback(this, 15),
                        13
                    )
                )
            }
        }
    }

    fun refreshFlag() {
        val status = java.lang.Boolean.TRUE
        // Null and false source values both fall through; only true clears the flag.
        if (status == this.source?.value) {
            postValue(null)
            return
        }

        // Only the exact language code "en" counts as English.
        if (LocaleCurrencySettings.getPrimaryLocale().getLanguage() == "en") {
            postValue(null)
            return
        }

        postValue(status)
    }

    constructor()
}
