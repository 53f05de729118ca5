package app.wallpaper.ui

import androidx.lifecycle.ViewModelStoreOwner
import functions.ActionCallback2
import kotlin.jvm.internal.Lambda

/**
 * Resolves the Lazy owner on the first invoke.
 */
class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
    private val kind: Int
) : Lambda<Any?>(0), ActionCallback2 {

    override fun invoke(): Any? {
        // Every branch is identical, so kind never changes the returned store.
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
