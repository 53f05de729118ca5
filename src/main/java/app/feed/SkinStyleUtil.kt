/*
 * Advances the global SkinStyle.skinStyle to its next() value on each call.
 */
package app.feed

object SkinStyleUtil {
    @JvmStatic
    fun cycleSkinStyle() {
        val current = SkinStyle.skinStyle
        SkinStyle.skinStyle = current.next()
    }
}
