package app.events

/** Opens the link of a tapped stat card; [key] names the card in the click log. */
fun interface CacheContext {
    fun openLink(key: String, url: String?)
}
