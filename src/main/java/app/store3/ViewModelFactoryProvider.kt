/*
 * Returns the activity's default ViewModel provider factory on each call.
 */
package app.store3

import com.samsung.sree.store.presentation.ui.StoreProductDetailsActivity

class ViewModelFactoryProvider(private val activity: StoreProductDetailsActivity) :
    () -> Any {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
