/*
 * Supplies the item list for a scrollable widget's lazy column. Invoking it with a LazyListScope
 * adds ten items in a fixed order: the wallpaper, goal info, goal button (WidgetLambda kind 0),
 * actions and grow-space rows, separated by dividers, and then a bottom spacer sized by radius.
 */
package appwidget.ui

import android.content.Context
import android.util.Pair
import androidx.glance.appwidget.lazy.LazyListScope
import app.art2.ArtModel

class QuanoRenLazyContent(
    val widget: ScrollableQuanoRen,
    val cover: ArtModel,
    val context: Context,
    val pair: Pair<Any?, Any?>,
    val radius: Float
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        with(p1) {
            item { widget.WallpaperItem(cover) }
            item { ItemDivider() }
            item { widget.GoalInfoItem(cover) }
            item { ItemDivider() }
            item { WidgetLambda(0, widget, context, cover)(this) }
            item { ItemDivider() }
            item { widget.ActionsItem(context) }
            item { ItemDivider() }
            item { widget.GrowSpaceItem(cover, context, pair) }
            item { BottomSpacer(radius) }
        }
    }
}
