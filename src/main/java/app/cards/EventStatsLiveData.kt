/*
 * Posts an EventHolder that pairs the event with a goal number whenever the price list emits or
 * refresh is called. Price emissions reach refresh only while this LiveData has active observers.
 */
package app.cards

import androidx.lifecycle.MediatorLiveData
import app.core4.AppUtils
import app.donations.DonationRepository2
import app.donations.StatusCallback
import com.samsung.sree.analytics.Event

class EventStatsLiveData(goalTag: Int,
                         private val event: Event,
                         subscriptionRepository: StatusCallback) : MediatorLiveData<EventHolder>(),
    Refreshable {
    private var goalTag: Int

    init {

        // Each price emission draws the card again.
        addSource((subscriptionRepository as DonationRepository2).observeAllPrices()) { refresh() }
        this.goalTag = goalTag
    }
    private val validGoal = AppUtils.isValidGoalNumber(goalTag)
    constructor(event: Event,
                subscriptionRepository: StatusCallback) : this(-1, event, subscriptionRepository)

    override fun refresh() {
        // validGoal is fixed at construction; when it is false, each refresh draws a new random
        // goal into goalTag, so successive posts may carry different goals.
        if (!validGoal) {
            goalTag = AppUtils.randomGoalNumber()
        }
        val eventHolder = EventHolder()
        eventHolder.count = goalTag
        eventHolder.event = event
        postValue(eventHolder);
    }
}
