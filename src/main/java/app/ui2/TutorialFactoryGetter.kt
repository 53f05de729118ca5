/*
 * Supplies the tutorial activity's default ViewModel factory, reading it from the activity on each
 * invoke rather than at construction.
 */
package app.ui2

import androidx.lifecycle.ViewModelProvider
import com.samsung.sree.ui.WatchTutorialActivity

class TutorialFactoryGetter(val activity: WatchTutorialActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
