/*
 * Supplies view model creation extras on demand. It resolves the owner on first use and returns
 * that owner's default extras if it has a default factory, or empty extras otherwise.
 */
package app.wallpaper.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelExtrasLambda(val lazyOwner: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val storeOwner = lazyOwner.value
    val factory = storeOwner as? HasDefaultViewModelProviderFactory
    return factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}
