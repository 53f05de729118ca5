package app.store3

import android.content.Intent
import androidx.room.util.performSuspending
import app.core4.UriUtils
import com.samsung.sree.db.DbActionFunction
import com.samsung.sree.store.presentation.ui.StoreProductDetailsActivity

/**
 * Handles an intent with product details:
 * 1. Sets this intent
 * 2. Extracts product ID from the details URI
 * 3. If missing, finishes activity
 * 4. If the product exists in DB, tells viewModel to set it
 * 5. If not exists, finishes activity
 */
class HandleIntentCoroutine(
    private val activity: StoreProductDetailsActivity,
    private val intent: Intent
) {

    /**
     * setIntent runs first, so the activity holds this intent even if it finishes below.
     */
    suspend operator fun invoke() {
        // Set the intent
        activity.setIntent(intent)

        val data = intent.data
        // The id is read only from a URI matching DETAILS_URI; any other URI yields null.
        val productId: String? = if (UriUtils.isSameUri(StoreProductDetailsActivity.DETAILS_URI, data)) {
            data!!.getQueryParameter("id")
        } else {
            null
        }

        // A missing or empty id finishes the activity without a database lookup.
        if (productId.isNullOrEmpty()) {
            activity.finish()
        } else {
            // Check if product exists in database
            val storeRepository = activity.storeRepository

            val exists = performSuspending(
                storeRepository.localSource.db,
                true,
                false,
                DbActionFunction(productId, 18)
            ) as Boolean

            // An id not found in the database finishes the activity instead of being set on the
            // view model.
            if (exists) {
                activity.product.setProductId(productId)
            } else {
                activity.finish()
            }
        }
    }
}
