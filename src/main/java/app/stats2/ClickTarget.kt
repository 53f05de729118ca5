package app.stats2

/**
 * A stat that opens its link when tapped. [key] names it in the click log; [type] is 0 for a user
 * stat, 1 for a global stat and 2 for any other.
 */
abstract class ClickTarget(@JvmField val key: String, @JvmField val type: Int) {
    abstract val title: String?
    abstract val message: String?
    abstract val action: String?
    abstract val actionUrl: String?
    abstract val assetUrl: String?
    abstract val assetPath: String?
    abstract val order: Int

    /** The link a tap opens. */
    val value: String? get() = actionUrl

    /** Stats are listed by their order. */
    val sortKey: Int get() = order
}
