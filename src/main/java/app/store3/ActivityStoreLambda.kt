/*
 * Wraps the details activity's default view model factory as a no-argument function, so a view
 * model delegate can fetch it lazily when first needed.
 */
package app.store3

import androidx.lifecycle.ViewModelProvider
import com.samsung.sree.store.presentation.ui.StoreProductDetailsActivity

/**
 * Returns the activity's default ViewModelProvider.Factory.
 */
class `ActivityStoreLambda`(private val activity: StoreProductDetailsActivity) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val factory = activity.defaultViewModelProviderFactory
        return factory
    }
}
