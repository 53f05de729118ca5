/*
 * Forwards each emitted Boolean to the owner's validateResponse, as a suspending collector.
 */
package app.store2

import app.sync4.RequestRetrier

class BooleanFlowCollector(private val owner: RequestRetrier) : suspend (Boolean) -> Unit {
    override suspend fun invoke(bool: Boolean) {
        val obj = bool
        owner.validateResponse(obj)

    }
}
