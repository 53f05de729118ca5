package app.compose

import androidx.lifecycle.LiveData
import com.samsung.sree.db.DatabaseProvider

/** The app's live-data switches (Transformations.switchMap) merged into one class; kind picks the source. */
@Suppress("UNCHECKED_CAST")
class SwitchMapFunction(private val kind: Int) : (Any?) -> LiveData<Any?> {
    override fun invoke(value: Any?): LiveData<Any?> = when (kind) {
        // SwitchMapLiveData: the fact figures of the goal that its trigger holds
        25 -> DatabaseProvider.getInstance().findById(value as Int?) as LiveData<Any?>
        else -> throw IllegalArgumentException("kind $kind")
    }
}
