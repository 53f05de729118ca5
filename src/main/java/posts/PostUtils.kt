package posts

import cards.Card

/** List helpers of the watch's card lists. */
object PostUtils {
    /** Cards in display order (their order value), stable for equal orders. */
    @JvmStatic
    fun sortCards(cards: MutableList<Card>) {
        cards.sortBy { it.order }
    }

    @JvmStatic
    fun <T> asList(vararg items: T): List<T> = items.toList()

    /** A copy of a list that the server may leave out (null gives an empty list). */
    fun <T> toList(items: List<T>?): List<T> = items.orEmpty().toList()

    @JvmStatic
    fun <T> firstOf(items: Collection<T>): T? = items.firstOrNull()
}
