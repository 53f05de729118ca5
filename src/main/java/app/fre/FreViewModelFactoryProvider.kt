/*
 * Supplies the activity's default ViewModel factory as a zero-argument function, reading it only
 * when invoked.
 */
package app.fre

import androidx.lifecycle.ViewModelProvider
import com.samsung.sree.fre.FreActivity
import kotlin.jvm.internal.Lambda

class FreViewModelFactoryProvider(val activity: FreActivity) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
