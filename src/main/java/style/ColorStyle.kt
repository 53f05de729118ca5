package style

import android.graphics.Color
import androidx.wear.watchface.style.UserStyle
import androidx.wear.watchface.style.UserStyleSetting
import com.samsung.sree.R
import goals.GoalColors

/** A colour of the gifts face's hands, a setting of its style: white or one of the 17 goals' colours. */
abstract class ColorStyle(id: String, @androidx.annotation.StringRes title: Int, private val defaultIndex: Int) : Setting(id, title) {
    /** The colours as "#RRGGBB", in the picker's order; an option's id is its colour's index. */
    val colors: List<String>
        get() = listOf("#FFFFFF") + GoalColors.getColors().map { String.format("#%06X", 0xFFFFFF and it) }

    fun userStyleSetting(): UserStyleSetting =
        UserStyleSetting(id, List(18) { UserStyleSetting.Option(it.toString()) }, defaultIndex)

    /** The colour that a style gives this setting. */
    fun color(style: UserStyle): Int {
        val option = style.selectedOptions[id]?.id?.toInt() ?: defaultIndex
        return Color.parseColor(colors[option])
    }

    companion object {
        fun of(id: String): ColorStyle = listOf(PrimaryStyle, SecondaryStyle, TertiaryStyle).first { it.id == id }
    }
}

/** The hour hand's colour (and the dial's centre). */
object PrimaryStyle : ColorStyle("primary_color", R.string.gift_face_hours, 0)

/** The minute hand's colour. */
object SecondaryStyle : ColorStyle("secondary_color", R.string.gift_face_minutes, 0)

/** The second hand's colour, goal 1's by default. */
object TertiaryStyle : ColorStyle("tertiary_color", R.string.gift_face_seconds, 1) {
    fun createUserStyleSetting(): UserStyleSetting = userStyleSetting()
}
