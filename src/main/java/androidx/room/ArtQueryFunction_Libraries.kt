package androidx.room

// Library code that R8 merged into androidx.room.ArtQueryFunction (Room's ambiguous-column resolver, a text field's
// keyboard action, Stripe's Shop Pay web view). The served libraries hold their own and no app file builds
// these selectors, so these lines stay out of the build (README); ArtQueryFunction.kt keeps the app's art query.

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import com.stripe.android.shoppay.ShopPayActivity
import app.util.LogUtils

fun librarySelectors(captured: Any, intArg: Int, selector: Int, p0: Any?): Any? = when (selector) {
        // captured must be an ArrayList and p0 a List; intArg is passed through unchanged.
        0 -> AmbiguousColumnResolver.a(captured as ArrayList<*>, intArg, p0 as List<*>)
        2 -> run {
            // p0 is only type-checked; the keyboard scope is not used further.
            p0 as KeyboardActionScope
            val focusManager = captured as FocusManager
            // intArg is handed to moveFocusSafely unchanged.
            LogUtils.moveFocusSafely(focusManager, intArg)
            Unit
        }
        else -> run {
            // The cast still requires p0 to be a Context, even though the value is not used.
            val context = p0 as Context
            // Value unused; only the access to ShopPayActivity is kept
            ShopPayActivity.k
            // The WebView fills its parent in both directions.
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val view = captured as WebView
            view.layoutParams = params
            // intArg is used as a colour int for the background.
            view.setBackgroundColor(intArg)
            // The same WebView instance that was captured is returned.
            view
        }
}
