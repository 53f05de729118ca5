package store

/**
 * Maps a store card's source value to the card's data: TRUE shows the card, null hides it.
 * Kind 0 reads the "intro shown" flag (shown until it is set); kind 1 reads the signed-in account
 * (the sign-in card shows while there is none).
 */
class CardVisibilityMapper(private val kind: Int) : (Any?) -> Boolean? {
    override fun invoke(value: Any?): Boolean? = when (kind) {
        0 -> if (value == true) null else true
        else -> if ((value as CharSequence?).isNullOrEmpty()) true else null
    }
}
