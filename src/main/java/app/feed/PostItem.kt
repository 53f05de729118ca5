/*
 * Implements OrderedCard directly from constructor values. data and order stay mutable public
 * fields, while id, class, factory, span and delay are fixed, and @JvmOverloads lets the delay
 * default to 0.
 */
package app.feed

import app.cards.CardBinding

open class PostItem @JvmOverloads constructor(
    val itemId: String,
    val uiClass: Class<*>,
    private val itemFactory: CardBinding<*, *>?,
    @JvmField var data: Any?,
    @JvmField var order: Int,
    private val itemSpan: Int,
    private val itemDelayMillis: Long = 0
) : OrderedCard {
    override fun getId(): String = itemId
    override fun getCardClass(): Class<*> = uiClass
    override fun getData(): Any? = data
    override fun getFactory(): CardBinding<*, *>? = itemFactory
    override fun getOrder(): Int = order
    override fun getSpan(): Int = itemSpan
    override fun getDelayMillis(): Long = itemDelayMillis
}
