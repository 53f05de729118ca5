package app.feed

import app.cards.CardBinding

open class PostItem @JvmOverloads constructor(
    override val id: String,
    override val uiClass: Class<*>,
    override val factory: CardBinding<*, *>?,
    override var data: Any?,
    override var order: Int,
    override val span: Int,
    override val delayMillis: Long = 0
) : OrderedCard
