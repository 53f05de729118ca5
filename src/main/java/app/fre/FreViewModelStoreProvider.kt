/*
 * A zero-argument function that returns the activity's ViewModel store for index 0 and its default
 * creation extras for any other index.
 */
package app.fre

import com.samsung.sree.fre.FreActivity
import kotlin.jvm.internal.Lambda

class FreViewModelStoreProvider(
    val activity: FreActivity,
    val index: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
