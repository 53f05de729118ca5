package app.compose

import com.samsung.sree.db.DatabaseProvider

/** The app's switchMap functions merged into one class; kind picks the source that a trigger value switches to. */
class SwitchMapFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        // A goal's facts and figures
        25 -> DatabaseProvider.getInstance().findById(value as Int?)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
