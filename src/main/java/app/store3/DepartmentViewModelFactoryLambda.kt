package app.store3

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides the ViewModelProvider.Factory for the view model delegate.
 *
 * Uses the owner's default factory when available, else the fragment's own.
 */
class DepartmentViewModelFactoryLambda(
    private val factoryOwner: StoreDepartmentFragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // In StoreDepartmentFragment the lazy yields the fragment itself, so both branches return
        // that same fragment's factory.
        val owner = ownerLazy.value // Get the lazy value (the owner)

        // Whenever the owner offers no factory, this falls back to the fragment's default, so a
        // factory is always returned.
        val factory: ViewModelProvider.Factory =
            if (owner is HasDefaultViewModelProviderFactory) {
                val ownerFactory = owner.defaultViewModelProviderFactory
                if (ownerFactory != null) {
                    // Use the factory from the ViewModelStoreOwner
                    ownerFactory
                } else {
                    factoryOwner.defaultViewModelProviderFactory
                }
            } else {
                // Use the fragment's own factory
                factoryOwner.defaultViewModelProviderFactory
            }

        return factory
    }
}
