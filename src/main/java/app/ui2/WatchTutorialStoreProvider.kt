package app.ui2

import com.samsung.sree.ui.WatchTutorialActivity
import kotlin.jvm.internal.Lambda

// Supplies either the view model store or the default creation extras of the activity.
class WatchTutorialStoreProvider(val activity: WatchTutorialActivity, val kind: Int) : Lambda<Any>(0), () -> Any {
    /**
     * Kind 0 returns the view model store, and any other value returns the default creation
     * extras.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
