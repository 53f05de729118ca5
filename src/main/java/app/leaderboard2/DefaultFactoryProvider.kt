/*
 * Zero-argument function that returns the activity's default ViewModel provider factory, reading
 * it from the activity on each invocation.
 */
package app.leaderboard2

import kotlin.Function0
import com.samsung.sree.leaderboard.presentation.ui.LeaderboardActivity
import kotlin.jvm.internal.Lambda

class DefaultFactoryProvider(val activity: LeaderboardActivity) :
    Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
