// Stand-in for the widget template library's style class (not served): one bit per style, a set is their OR.
package androidx.glance.oneui.common

@JvmInline
value class AppWidgetStyle(private val value: Int) {
    fun toInt(): Int = value

    override fun toString(): String = when (value) {
        1 -> "colorful"
        2 -> "monotone"
        else -> "AppWidgetStyle($value)"
    }

    companion object {
        val colorful = AppWidgetStyle(1)
        val monotone = AppWidgetStyle(1 shl 1)

        // the template layouts name the same styles with a capital
        @get:JvmName("getColorfulStyle") val Colorful get() = colorful
        @get:JvmName("getMonotoneStyle") val Monotone get() = monotone
    }
}
