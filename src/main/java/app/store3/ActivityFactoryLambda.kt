package app.store3

import com.samsung.sree.store.presentation.ui.StoreProductDetailsActivity

/**
 * Returns the activity's ViewModelStore (kinds 0 and 2) or its default
 * CreationExtras (any other kind).
 */
class ActivityFactoryLambda(
    private val activity: StoreProductDetailsActivity,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        // Kinds 0 and 2 both return the store; 1 and any other kind return the default extras.
        return when (kind) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
