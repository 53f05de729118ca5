package app.art.mapping

import android.content.Context
import app.art2.ArtModel

/** What the charge screen's wallpaper cards read off an art: the text of their bar and their goal's colour. */
interface ChargescreenArtMapper {
    val hashTagProvider: HashTagProvider
    val colorProvider: ColorProvider

    fun interface HashTagProvider {
        fun getBarHashTag(context: Context, art: ArtModel): String
    }

    fun interface ColorProvider {
        fun getGoalColor(context: Context, goalNo: Int): Int
    }
}
