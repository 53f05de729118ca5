package app.store3

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provides default creation extras for the view model delegate.
 *
 * Uses the owner's default extras when it has a default factory, else empty extras.
 */
class ViewModelExtrasLambda(private val lazy: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // The owner lazy is read here, not at construction, so the owner is resolved only when
        // extras are requested.
        val owner = lazy.value // Get the lazy value (the owner)

        // Only owners with a default factory give default extras; any other owner gets
        // CreationExtras.Empty.
        val extras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) {
            val factory = owner.defaultViewModelCreationExtras
            factory
        } else {
            val emptyExtras = CreationExtras.Empty
            emptyExtras
        }
        return extras
    }
}
