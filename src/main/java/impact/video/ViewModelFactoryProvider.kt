/*
 * Supplies the activity's default view model provider factory each time it is invoked, as a
 * function object.
 */
package impact.video

import androidx.lifecycle.ViewModelProvider
import com.samsung.sree.impact.presentation.ImpactVideosActivity

class ViewModelFactoryProvider(
    private val activity: ImpactVideosActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
