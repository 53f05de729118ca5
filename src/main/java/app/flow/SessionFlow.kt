package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow whose values are those of [source] passed through the collector its kind picks. Kind 7
 * turns the stored watch-face packs into the models the screens read (CollectorDispatcher kind 12).
 */
class SessionFlow<T>(val kind: Int, val source: Flow<Any?>, val host: Any?) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        when (kind) {
            7 -> source.collect(CollectorDispatcher(12, collector, host))
            else -> throw AssertionError(kind)
        }
    }
}
