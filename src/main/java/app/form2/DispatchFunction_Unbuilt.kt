/*
 * Runs the extra kinds of a DispatchFunction, picked by its constant: two fill a lazy list, one
 * decodes JSON, one registers a layout listener and one sets navigation options. Each kind casts
 * the function's captured and extra values and the argument to the types it needs, so a kind
 * paired with values of the wrong type fails with ClassCastException.
 */
package app.form2

// Left out of the build (README): kinds 10 and 11 (lazy lists of button items and of a wallpaper pack's previews),
// 21 (a JSON payload decoder), 24 (a global-layout listener) and 25 (navigation options from route options, with the
// constructor that builds it) of app.form2.DispatchFunction. No file builds them, and they name classes that are not
// in the tree.

import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import com.google.firebase.perf.util.c
import app.art.model.WallpaperPackModel
import app.compose.ListenerDisposer
import app.donations.ui.IndexedListAccessor
import app.donations.ui.ListItemContent
import app.lazy.items.ItemComposable
import app.lazy.items.MButtonItem
import app.lazy.items.PreviewHolderTwo
import app.lazy.keys.ItemKeyLambda
import app.nav.NavRouteOptions
import app.nav.NoPopUpTarget
import app.notify.TypedPayload
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Builds the kind-25 function from the route options and the controller whose graph kind 25 pops
 * to.
 */
fun DispatchFunction(options: NavRouteOptions, navController: NavHostController, destination: String) =
    DispatchFunction(25, options, navController)

fun DispatchFunction.unbuiltKinds(p1: Any?): Any? {
        when (constant) {
            // The list gets a header item, one item per element of captured, then a footer item.
            // The keys are null, so Compose keys each row by its position, and row state follows
            // the index, not the element.
            10 -> {
                val obj = p1 as LazyListScope
                obj.item(null, null, MButtonItem.primaryLambda)
                val items = captured as ArrayList<Any?>
                obj.items(items.size, null, IndexedListAccessor(items, 2)) { index -> with(ListItemContent(items, extra as Function<*>, 3)) { Item(index) } }
                obj.item(null, null, MButtonItem.secondaryLambda)
            }
            11 -> {
                val lazyListScope = p1 as LazyListScope
                lazyListScope.item(null, null, PreviewHolderTwo.primaryLambda)
                val wallpapersPack = captured as WallpaperPackModel
                val it = wallpapersPack.wallpapers
                lazyListScope.items(it.size, null, ItemKeyLambda(it, 4), ItemComposable(it, extra as kotlin.Function2<*, *, *>, wallpapersPack))
                lazyListScope.item(null, null, PreviewHolderTwo.secondaryLambda)
            }
            21 -> {
                var obj = captured as TypedPayload
                val parseRequest = extra as KSerializer<*>
                var p = p1 as String
                // Only the decode runs inside runCatching, so bad JSON comes back as a failed
                // Result. A wrong cast of captured, extra or the argument throws before that
                // point.
                return runCatching {
                    (obj.format as Json).decodeFromString(parseRequest as DeserializationStrategy<Any?>, p)
                }
            }
            24 -> {
                val callback = extra as MutableState<Unit?>
                val view = captured as View

                val listener = c(callback, view)
                view.getViewTreeObserver().addOnGlobalLayoutListener(listener)
                // Returns a kind-10 ListenerDisposer holding the view and the listener just added.
                return ListenerDisposer(10, view, listener)
            }
            25 -> {
                val obj = p1 as NavOptionsBuilder
                val options = captured as NavRouteOptions
                obj.setLaunchSingleTop(options.launchSingleTop)
                val popUp = options.popUpTo
                // A null popUpTo leaves the back stack alone, and so does any target other than
                // NoPopUpTarget.
                if (popUp != null) {
                    when (popUp) {
                        // Pops up to the root graph's id. Inside this branch the comparison is
                        // always true, so the pop is inclusive and clears the whole back stack.
                        NoPopUpTarget -> obj.popUpTo((extra as NavHostController).graph.id) {
                            val inclusive = (popUp == NoPopUpTarget)
                            this.inclusive = inclusive
                        }
                    }
                }
            }

        }
    // Kinds 10, 11 and 25 and any other constant end here with null.
    return null
}
