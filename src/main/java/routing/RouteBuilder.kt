package routing

import app.donations.navigation.OrderedEntryMap

/** The donation graph's routes with their query arguments, e.g. "/amount?goal=3&donation_type=subscription". */
object RouteBuilder {
    /** Fills the arguments with [args] and appends those that have a value, in the order they were put. */
    fun build(route: String, args: (OrderedEntryMap) -> Any?): String {
        val map = OrderedEntryMap(route)
        args(map)
        val query = (map.entries as Map<*, *>).filter { it.value != null }.entries.joinToString("&") { "${it.key}=${it.value}" }
        return if (query.isEmpty()) route else "$route?$query"
    }
}
