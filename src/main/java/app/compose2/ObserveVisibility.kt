package app.compose2

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import app.wallpaper.ui.getMoreWallpapersButton
import com.samsung.sree.db.DbActionDispatcher

/**
 * Holds two composable lambda bodies picked by kind: 0 builds the observeVisibility modifier, any
 * other value emits the grid item. p1 to p3 are the receiver, the Composer and the changed
 * bitmask.
 */
@OptIn(InternalComposeApi::class)
class ObserveVisibility(
    private val callback: (Any?) -> Any?,
    private val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            // observeVisibility
            0 -> {
                val modifier: Modifier = p1 as Modifier
                val composer: Composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Every start group call must be matched by an end call on each path, or the
                // composer's groups go out of step. The keys must stay fixed per call site.
                composer.startReplaceGroup(2051782308)
                if (isTraceInProgress()) {
                    traceEventStart(
                        2051782308,
                        changed,
                        -1,
                        "com.samsung.sree.compose.observeVisibility.<anonymous> (ComposeUtils.kt:31)"
                    )
                }
                val currentView = composer.consume(LocalView)
                composer.startReplaceGroup(1364355962)
                // The remembered listener is rebuilt when either the callback or the current View
                // changes, so it does not keep a stale one.
                val invalid = composer.changed(callback) or composer.changedInstance(currentView)
                var dbActionValue = composer.rememberedValue()
                // Composer.Empty means nothing has been remembered yet, as on first composition.
                if (invalid || dbActionValue == Composer.Empty) {
                    dbActionValue = DbActionDispatcher(17, callback, currentView)
                    composer.updateRememberedValue(dbActionValue)
                }
                composer.endReplaceGroup()
                var composedModifier: Modifier = modifier.onGloballyPositioned(
                    dbActionValue as Function1<LayoutCoordinates?, kotlin.Unit>
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                composedModifier
            }

            // CollectionDetailsScreen grid item
            else -> {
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
                Unit
            }
        }
    }
}
