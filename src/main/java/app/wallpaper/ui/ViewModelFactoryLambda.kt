/*
 * Supplies the view model factory on demand. It uses the lazily resolved owner's default factory
 * if the owner has one, and otherwise falls back to the fragment's own default factory, so a
 * factory is always returned.
 */
package app.wallpaper.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelFactoryLambda(val fragment: WallpaperManagerFragment, val lazyOwner: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    val storeOwner = lazyOwner.value
    val factory = storeOwner as? HasDefaultViewModelProviderFactory
    return factory?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
  }
}
