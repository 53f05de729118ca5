package app.wallpaper.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies a ViewModelStore from a lazily resolved owner. Every kind returns the same owner's
 * store. The owner is created on the first invoke, not at construction.
 */
class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
    private val kind: Int
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        when (kind) {
            0 -> return owner.value.viewModelStore
            1 -> return owner.value.viewModelStore
            2 -> return owner.value.viewModelStore
            3 -> return owner.value.viewModelStore
            4 -> return owner.value.viewModelStore
            5 -> return owner.value.viewModelStore
            else -> return owner.value.viewModelStore
        }
    }
}
