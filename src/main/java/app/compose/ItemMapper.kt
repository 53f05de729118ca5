package app.compose

import app.stats2.TimedRecord

/** The app's small value mappers merged into one class; kind picks the mapping. */
class ItemMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        // A Samsung match's amount (the matching summary sums them)
        29 -> (item as TimedRecord).duration
        else -> throw IllegalArgumentException("kind $kind")
    }
}
