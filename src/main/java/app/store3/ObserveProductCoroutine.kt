package app.store3

import android.os.Bundle
import androidx.room.util.performSuspending
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.util.LogUtils
import com.samsung.sree.db.DbActionFunction
import com.samsung.sree.store.presentation.ui.StoreProductDetailsActivity
import com.samsung.sree.ui.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs while the activity is started.
 * When there is no saved state (initial load):
 * 1. Checks if the product exists in the local database
 * 2. If exists, tells viewModel to load that product
 * 3. If not exists, logs error and opens the collections screen
 * Then launches collection of the product UI and prefetches related products.
 */
suspend fun CoroutineScope.ObserveProductCoroutine(
    savedInstanceState: Bundle?,
    swipeRefreshLayout: SwipeRefreshLayout,
    activity: StoreProductDetailsActivity,
    productIdRef: Ref.ObjectRef<String>,
    previewPagerAdapter: PreviewPagerAdapter,
) {
    // With saved state, the database check and setProductId are skipped. Without it, the check
    // runs on every start, because the caller reruns this whole function each time.
    if (savedInstanceState == null) {
        // No saved state, so initialize with the requested product

        val storeRepository = activity.storeRepository

        // Check if product exists in database
        val exists = performSuspending(
            storeRepository.localSource.db,
            true,
            false,
            DbActionFunction(
                productIdRef.element,
                18
            )
        ) as Boolean

        // A missing product stops here, so neither collector is launched for an id that is not
        // stored.
        if (!exists) {
            // Product not found, log error and navigate to store home
            LogUtils.logError(
                "StoreProductDetailsActivity",
                "Product ${productIdRef.element} doesn't exists"
            )

            // Navigate to store home screen
            MainActivity.launchStoreWithFlags(
                activity.applicationContext,
                "collections",
                null,
                true
            )
            // Everything below runs on both paths. The launched collectors are children of the
            // lifecycle block's scope and are cancelled when it stops.
            return
        }

        // Product exists, tell viewModel to set it
        activity.product.setProductId(productIdRef.element)
    }

    // Continue with common setup regardless of path

    // Collect flows
    launch { productDetailsCollector(activity, swipeRefreshLayout) }

    // Prefetch products
    launch { PrefetchProductsCoroutine(productIdRef, activity, previewPagerAdapter) }

}
