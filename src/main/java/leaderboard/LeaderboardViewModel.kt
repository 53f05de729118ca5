/*
 * Combines leaderboard data, an exchange rate and a chosen type into a sorted user list that is
 * published through result. Two forever-observers, registered in init and removed in onCleared,
 * store each new value and call updateItems. Only updateItems reads type, so assigning it has no
 * effect until updateItems is called again.
 */
package leaderboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.sync.SortComparator
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.db.DonationRecord
import com.samsung.sree.leaderboard.domain.model.LeaderboardType
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser
import app.leaderboard.LeaderboardRepository
import leaderboard.LeaderboardData

class LeaderboardViewModel(val leaderboardRepository: LeaderboardRepository): ViewModel() {
    var leaderboardData: LeaderboardData? = null
    var exchangeRate: DonationRecord? = null
    var type: LeaderboardType? = null
    var user: LeaderboardUser? = null

    /**
     * This cast fails unless the repository is a LeaderboardRepository.
     */
    val leaderboardLiveData: MediatorLiveData<LeaderboardData> =
        (leaderboardRepository as LeaderboardRepository).observeLeaderboards()
    val exchangeRateLiveData: LiveData<DonationRecord> = DatabaseProvider.getInstance().getExchangeRate()
    val result = MutableLiveData<List<LeaderboardUser>>()
    val userList = ArrayList<LeaderboardUser>()
    val leaderboardObserver = LeaderboardDataObserver(this, 0)
    val exchangeRateObserver = LeaderboardDataObserver(this, 1)

    /**
     * observeForever has no lifecycle owner, so these registrations stay active until onCleared
     * removes them.
     */
    init {
        leaderboardLiveData.observeForever(leaderboardObserver)
        exchangeRateLiveData.observeForever(exchangeRateObserver)
    }

    /**
     * Rebuilds the sorted user list once leaderboard data, exchange rate and type are all known.
     */
    fun updateItems() {
        // Any missing input makes this a no-op that leaves result unchanged; for example, data
        // that arrives before the rate posts nothing until the rate comes in.
        if (leaderboardData != null && exchangeRate != null && type != null) {
            // userList is reused, so every value posted to result is this same instance.
            val list = userList
            list.clear()
            user = leaderboardData!!.userData
            // Every type other than GLOBAL takes the country list and positionCountry.
            if (type == LeaderboardType.GLOBAL) {
                list.addAll(leaderboardData!!.topGlobalUsers.sortedWith(SortComparator(5)))
                val user = this.user
                if (user != null) {
                    // Mutates the user object held in leaderboardData, so its position reflects
                    // the type of the last rebuild.
                    user.position = user.positionGlobal
                }
            } else {
                list.addAll(leaderboardData!!.topCountryUsers.sortedWith(SortComparator(6)))
                val user = this.user
                if (user != null) {
                    user.position = user.positionCountry
                }
            }
            // Assigning value must happen on the main thread; observer callbacks run there, but a
            // call to updateItems from another thread would throw.
            result.value = list
        }
    }

    public override fun onCleared() {
        super.onCleared()
        leaderboardLiveData.removeObserver(leaderboardObserver)
        exchangeRateLiveData.removeObserver(exchangeRateObserver)
    }
}
