package reactions

import com.samsung.sree.reactions.domain.model.CardType

/**
 * How the reactions table stores a card type: its name, as ReactionsDao writes and reads it.
 */
object ReactionConverters {
    fun typeToString(type: CardType?): String = type!!.name

    fun stringToCardType(value: String): CardType = CardType.valueOf(value)
}
