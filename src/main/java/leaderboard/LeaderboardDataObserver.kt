/*
 * Routes one of two LiveData values into LeaderboardViewModel: which 0 stores the value as
 * leaderboard data, and any other value stores it as the exchange rate. Both paths then rebuild
 * the list, and a value of the wrong type throws ClassCastException.
 */
package leaderboard

import androidx.lifecycle.Observer
import com.samsung.sree.db.DonationRecord
import leaderboard.LeaderboardData

class LeaderboardDataObserver(
    private val viewModel: LeaderboardViewModel,
    private val which: Int
) : Observer<Any> {
    override fun onChanged(t: Any) {
        when (which) {
            0 -> {
                viewModel.leaderboardData = t as LeaderboardData
                viewModel.updateItems()
            }
            else -> {
                viewModel.exchangeRate = t as DonationRecord
                viewModel.updateItems()
            }
        }
    }
}
