package app.leaderboard2

import callbacks.ActionCallback2
import com.samsung.sree.leaderboard.presentation.ui.LeaderboardActivity
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument supplier returning the activity's default ViewModel provider factory.
 */
class DefaultFactoryProvider(val activity: LeaderboardActivity) :
    Lambda<Any>(0), ActionCallback2 {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
