/*
 * Combines the stored donation record with a leaderboardUser set from outside into
 * CardUserStatsData. Each emission of the record source calls combineAndPost, which posts only
 * when both values are non-null; setting leaderboardUser or lastUpdate alone posts nothing.
 */
package app.cards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.db.DonationRecord
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser

class CardStatsLiveData : MediatorLiveData<CardUserStatsData>() {

    val liveData: LiveData<DonationRecord> = DatabaseProvider.getInstance().observeDonationRecord()
    var leaderboardUser: LeaderboardUser? = null
    var lastUpdate: Long = 0

    init {

        (addSource(liveData,
            ObserverAdapter(
                { _: DonationRecord -> combineAndPost() },14)))
    }

    /**
     * The record's name and amount fill the currency and exchangeRate slots by position; postValue
     * hands the value to the main thread, where only the latest of several quick posts may arrive.
     */
    fun combineAndPost() {
        val pinLiveData : LiveData<DonationRecord> = liveData;
        val pin = pinLiveData.value
        if (pin != null) {
            val leaderboardUser = leaderboardUser;
            if (leaderboardUser != null) {
                 postValue(CardUserStatsData(
                     leaderboardUser.donations,
                     leaderboardUser.supportedGoals,
                     pinLiveData.value!!.name,
                     pinLiveData.value!!.amount,
                     lastUpdate
                 ))
            }
        }
    }
}
