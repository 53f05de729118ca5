/*
 * Accepts four strings and a Boolean, ignores them all and does nothing.
 */
package app.donations.ui

class NoOpStringCallback : (String, String, String, String, Boolean) -> Unit {

    override fun invoke(p1: String, p2: String, p3: String, p4: String, p5: Boolean) {}
}
