/*
 * Ties product observation to the activity lifecycle: the block starts each time the activity
 * reaches STARTED and is cancelled when it drops below, taking the collectors it launched with it.
 */
package app.store3

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.samsung.sree.store.presentation.ui.StoreProductDetailsActivity
import kotlin.jvm.internal.Ref

/**
 * Runs [ObserveProductCoroutine] each time the activity reaches the STARTED state.
 */
suspend fun RepeatOnStartedCoroutine(
    bundle: Bundle?,
    swipeRefreshLayout: SwipeRefreshLayout,
    activity: StoreProductDetailsActivity,
    productIdRef: Ref.ObjectRef<String>,
    previewPagerAdapter: PreviewPagerAdapter
) {
    // Suspends until the activity is destroyed.
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        ObserveProductCoroutine(bundle, swipeRefreshLayout, activity, productIdRef, previewPagerAdapter)
    }
}
