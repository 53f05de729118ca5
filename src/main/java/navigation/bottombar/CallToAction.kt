/*
 * A nav bar event that carries a call-to-action title and prints as Cta.
 */
package navigation.bottombar

data class CallToAction(
    val title: String
) : NavBarEvent {
    override fun toString(): String = "Cta(title=$title)"
}
