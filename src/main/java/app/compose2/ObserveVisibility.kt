/*
 * Builds, inside a composition, a modifier that adds an onGloballyPositioned callback after the
 * given modifier. The function object is called with the receiver modifier, the Composer and a
 * changed mask. It opens an outer replace group and then an inner one, and closes them in reverse
 * order. It remembers a DbActionDispatcher keyed on the callback and the current view. Only kind 0
 * is handled.
 */
package app.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import com.samsung.sree.db.DbActionDispatcher

/**
 * Builds the observeVisibility modifier (kind 0; any other kind throws). p1 to p3 are the receiver, the
 * Composer and the changed bitmask.
 */
@OptIn(InternalComposeApi::class)
class ObserveVisibility(
    private val callback: (Any?) -> Any?,
    private val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The casts throw ClassCastException if the arguments are not a Modifier, a Composer and a
     * Number.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            // observeVisibility
            0 -> {
                val modifier: Modifier = p1 as Modifier
                val composer: Composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                composer.startReplaceGroup(2051782308)
                if (isTraceInProgress()) {
                    traceEventStart(
                        2051782308,
                        changed,
                        -1,
                        "com.samsung.sree.compose.observeVisibility.<anonymous> (ComposeUtils.kt:31)"
                    )
                }
                // Reads LocalView through the composer, so the dispatcher is built for the view
                // current at this point of the tree.
                val currentView = composer.consume(LocalView)
                composer.startReplaceGroup(1364355962)
                // Uses a non-short-circuit or so that both checks run each time, since each check
                // takes its own slot.
                val invalid = composer.changed(callback) or composer.changedInstance(currentView)
                var dbActionValue = composer.rememberedValue()
                // A new dispatcher is built on first composition, when the slot is Empty, or when
                // the callback or the view changed. Otherwise the remembered instance is reused.
                if (invalid || dbActionValue == Composer.Empty) {
                    dbActionValue = DbActionDispatcher(17, callback, currentView)
                    composer.updateRememberedValue(dbActionValue)
                }
                composer.endReplaceGroup()
                // The remembered object is used as the layout callback, and it is chained after
                // the incoming modifier.
                var composedModifier: Modifier = modifier.onGloballyPositioned(
                    dbActionValue as Function1<LayoutCoordinates?, kotlin.Unit>
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                composedModifier
            }

            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
