/*
 * Returns the activity's view model store for kind 0 and its default creation extras for any other
 * kind.
 */
package impact.video

import com.samsung.sree.impact.presentation.ImpactVideosActivity

class ViewModelDependencies(
    private val activity: ImpactVideosActivity, private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
