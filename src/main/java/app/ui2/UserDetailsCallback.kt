/*
 * Handles results for UserDetailsActivity by kind. Kind 0 takes leaderboard data and, when the
 * user's donation total has changed, copies the new donations into the view model and shows the
 * stats again. Any other kind stores a DonationRecord as userStats. Both kinds refresh the header.
 */
package app.ui2

import app.leaderboard.LeaderboardData
import com.samsung.sree.db.DonationRecord
import com.samsung.sree.ui.UserDetailsActivity

class UserDetailsCallback(val activity: UserDetailsActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val data = value as LeaderboardData?
                val stats = data?.leaderboardUser ?: return
                val vm = activity.viewModel
                val newDonations = stats.donations
                val user = vm.user
                // Totals are compared by their sums, so sums of 10 and 12 trigger an update, while
                // equal sums skip it even if the entries differ.
                if (user != null && user.donations.total.sum() != newDonations.total.sum()) {
                    vm.user = vm.user?.copy(donations = newDonations)
                    vm.showUserStats()
                }
                activity.bindHeader()
            }
            else -> {
                val value = value as DonationRecord
                activity.viewModel.userStats = value
                activity.bindHeader()
            }
        }
    }
}
