// Stand-in for the widget template library's size class (not served): one bit per size, a set of sizes is their OR,
// ordered by the bit from the smallest size up. Written from its callers (size policies, template layouts, previews).
package androidx.glance.oneui.common

@JvmInline
value class AppWidgetSize(private val value: Int) : Comparable<AppWidgetSize> {
    fun toInt(): Int = value

    /** The single sizes that this set holds, smallest first. */
    fun toArrayList(): ArrayList<AppWidgetSize> =
        ArrayList(singles.filter { it.value and value != 0 })

    override fun compareTo(other: AppWidgetSize): Int = value.compareTo(other.value)

    override fun toString(): String =
        names[value] ?: toArrayList().joinToString("|", "[", "]") { names.getValue(it.value) }

    companion object {
        val unknown = AppWidgetSize(0)
        val tiny = AppWidgetSize(1)
        val small = AppWidgetSize(1 shl 1)
        val medium = AppWidgetSize(1 shl 2)
        val wideSmall = AppWidgetSize(1 shl 3)
        val large = AppWidgetSize(1 shl 4)
        val extraLarge = AppWidgetSize(1 shl 5)
        val extraLargeLong = AppWidgetSize(1 shl 6)
        private val singles = listOf(tiny, small, medium, wideSmall, large, extraLarge, extraLargeLong)
        val all = AppWidgetSize(singles.fold(0) { acc, s -> acc or s.value })
        private val names = mapOf(0 to "unknown", 1 to "tiny", 2 to "small", 4 to "medium", 8 to "wideSmall",
            16 to "large", 32 to "extraLarge", 64 to "extraLargeLong")

        // the template layouts name the same sizes with a capital
        @get:JvmName("getTinySize") val Tiny get() = tiny
        @get:JvmName("getSmallSize") val Small get() = small
        @get:JvmName("getMediumSize") val Medium get() = medium
        @get:JvmName("getWideSmallSize") val WideSmall get() = wideSmall
        @get:JvmName("getLargeSize") val Large get() = large
    }
}
