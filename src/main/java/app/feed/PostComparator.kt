/*
 * Sorts feed cards by span when the view model uses custom order, and by order otherwise. On a tie
 * in that key, when pinnedFirst is set and pinnedIds is non-null, cards follow their positions in
 * pinnedIds. The exception is a tie where the first card's order is 1000: then the larger
 * delayMillis comes first, so delays of 500 and 200 put the 500 card ahead.
 */
package app.feed

class PostComparator(
    val baseFeedViewModel: BaseFeedViewModel,
    val pinnedFirst: Boolean,
    val pinnedIds: List<OrderedCard?>?
) : (OrderedCard, OrderedCard) -> Int {
    override fun invoke(a: OrderedCard, b: OrderedCard): Int {
        val o1 = a.span
        val o2 = b.span

        val baseFeedViewModel = baseFeedViewModel
        val equal = (o1 == o2 && baseFeedViewModel.useCustomOrder) ||
                (a.order == b.order && !baseFeedViewModel.useCustomOrder)
        if (!equal || a.order != 1000) {
            if (!equal || !pinnedFirst || pinnedIds == null) {
                return if (baseFeedViewModel.useCustomOrder) {
                    o1.compareTo(o2)
                } else {
                    a.order.compareTo(b.order)
                }
            }
            val indexOfLast = BaseFeedViewModel.indexOfId(a.id, pinnedIds)
            val indexOfLast2 = BaseFeedViewModel.indexOfId(b.id, pinnedIds)
            return indexOfLast.compareTo(indexOfLast2)
        }
        return b.delayMillis.compareTo(a.delayMillis)
    }
}
