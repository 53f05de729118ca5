/*
 * Combines the product flow and the prefetch flow into product data and hands each value to a
 * dispatcher; nothing runs when the product id is empty.
 */
package app.store3

import app.flow.CollectorDispatcher
import app.store.model.StoreProduct
import app.util.LogUtils
import com.samsung.sree.store.presentation.ui.StoreProductDetailsActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.combine

suspend fun PrefetchProductsCoroutine(productId: Ref.ObjectRef<String>, activity: StoreProductDetailsActivity, viewModel: PreviewPagerAdapter) {
    if (productId.element.isNotEmpty()) {
        try {
            val productFlow = activity.product.productFlow
            val prefetchProductsFlow = activity.product.prefetchProductsFlow

            val collector = CollectorDispatcher(14, viewModel, activity)
            // Emits only after both flows have emitted; a null in either makes requireProductData
            // throw, caught below, which ends collection.
            combine(productFlow, prefetchProductsFlow) { product, products ->
                requireProductData(product as StoreProduct?, products as List<*>?)
            }.collect(collector)
        } catch (e: Exception) {
            LogUtils.logError("StoreProductDetailsActivity", "Error: $e")
        }
    }
}
