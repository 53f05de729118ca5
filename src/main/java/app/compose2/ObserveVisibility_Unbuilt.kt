/*
 * Left out of the build (README): the grid item kind of app.compose2.ObserveVisibility (the collection details'
 * "more wallpapers" button). No file builds it (DonationGoalLambda draws the collection grid's GetMoreWallpapersButton),
 * and the lowercase getMoreWallpapersButton that it calls is in no file.
 */
package app.compose2

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.wallpaper.ui.getMoreWallpapersButton

/** p1 to p3 are the receiver, the Composer and the changed bitmask; callback is the class's callback. */
fun observeVisibilityUnbuiltKind(callback: (Any?) -> Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
    val scope = p1 as LazyGridItemScope
    val composer = p2 as Composer
    val changed = (p3 as Number).toInt()
    // Skips only when the masked changed bits equal 16 and the composer allows
    // skipping. For example, changed 0x10 masks to 16 and skips, while changed 0x11
    // masks to 17 and emits the button.
    if ((changed and 0x11) != 16 || !composer.skipping) {
        if (isTraceInProgress()) {
            traceEventStart(
                -2017824940,
                changed,
                -1,
                "com.samsung.sree.wallpaper.presentation.ui.CollectionDetailsScreen.<anonymous>.<anonymous>.<anonymous> (PackDetailsFragment.kt:285)"
            )
        }
        getMoreWallpapersButton(null, callback, composer, 0, 1)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
    return Unit
}
