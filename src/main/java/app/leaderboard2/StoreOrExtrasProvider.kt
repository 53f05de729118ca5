/*
 * Zero-argument function that returns the activity's ViewModelStore for kind 0 and its default
 * ViewModel creation extras for any other kind, reading them on each call.
 */
package app.leaderboard2

import kotlin.Function0
import com.samsung.sree.leaderboard.presentation.ui.LeaderboardActivity
import kotlin.jvm.internal.Lambda

class StoreOrExtrasProvider(val activity: LeaderboardActivity, val kind: Int) :
    Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                activity.viewModelStore
            }
            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
