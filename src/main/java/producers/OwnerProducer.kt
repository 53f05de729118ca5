package producers

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner of a fragment's view models: kind 22 is the fragment itself, any other kind
 * asks the producer it was given.
 */
class OwnerProducer(private val target: Any, private val kind: Int) : () -> ViewModelStoreOwner {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModelStoreOwner = when (kind) {
        22 -> target as ViewModelStoreOwner
        else -> (target as () -> ViewModelStoreOwner)()
    }
}
