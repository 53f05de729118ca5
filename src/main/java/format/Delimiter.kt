package format

/**
 * The separators of a log's key-value encoding, one pair per nesting depth, so that a map encoded at a deeper depth
 * can stand as one value of a shallower one.
 */
enum class Delimiter(private val keyValue: String, private val collection: String) {
    ONE_DEPTH("\u0001", "\u0002"),
    TWO_DEPTH("\u0003", "\u0004"),
    THREE_DEPTH("\u0005", "\u0006");

    fun getKeyValueDLM(): String = keyValue

    fun getCollectionDLM(): String = collection
}
