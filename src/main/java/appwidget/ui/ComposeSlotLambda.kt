/*
 * Groups eight composable lambda bodies under one Function3 class that captures an index and two
 * untyped values. invoke casts the composer and the changed flags, branches on caseIndex, and
 * casts the captured pair to whatever the chosen body expects. Only case 4 reads the scope
 * argument: it requires a RowScope and folds whether the scope changed into the flags before
 * deciding to skip. Case 5 keeps two StateFlows in the composer's slot table inside replace groups
 * that must open and close in matching pairs.
 */
package appwidget.ui

import android.content.Context
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextStyle
import com.samsung.sree.R
import com.samsung.sree.ads.presentation.ui.AdWallActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.Function3
import ro.t1
import app.payment2.e2_2
import wallpaper.getMoreWallpapersButton

/**
 * Composable content lambdas sharing one class; [caseIndex] selects which body runs
 * with the two captured values.
 */
class ComposeSlotLambda(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // changed is a var because case 4 ORs extra bits into it before its skip check.
        var changed = (changedArg as Number).toInt()
        when (caseIndex) {
            // Like case 6, this body has no skip check and renders on every call.
            0 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1482594805, changed, -1,
                        "com.samsung.sree.appwidget.presentation.ui.ScrollableQuanoRen.QuanoRen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ScrollableQuanoRen.kt:99)"
                    )
                }
                // second must be a Context. The title is the earn string resource, and the link is
                // AdWallActivity.deepLinkUri passed through buildUpon().build() and turned into a
                // String.
                val title = (second as Context).getString(R.string.earn)
                val uri = AdWallActivity.deepLinkUri.buildUpon().build().toString()
                (first as ScrollableQuanoRen).LinkItem(title, uri, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            1 -> {
                // The body is skipped only when composer.skipping is true and changed masked by
                // 0x11 equals 16; cases 2, 3 and 5 and the else branch use the same rule.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -336976269, changed, -1,
                            "com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateButton.<anonymous> (BacsMandateButton.kt:37)"
                        )
                    }
                    val style = second as TextStyle
                    // first must be the String to show and second the TextStyle; every other
                    // argument is left as null, zero or false.
                    TextKt.Text__4IGK_g(
                        first as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, style, composer, 0, 0, 65534
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            2 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            77758085, changed, -1,
                            "com.stripe.android.paymentsheet.verticalmode.ManageScreenUI.<anonymous>.<anonymous>.<anonymous> (ManageScreenUI.kt:47)"
                        )
                    }
                    // second must be a MutableState whose value is np.x_2. Reading value during
                    // composition ties this body to that state, so a change to the state
                    // recomposes it.
                    val stateFlag = ((second as MutableState<*>).value as np.x_2).c_3
                    np.c0_2.b(first as ro.l, stateFlag, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            3 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -649818239, changed, -1,
                            "com.samsung.sree.wallpaper.presentation.ui.PackDetailsScreen.<anonymous>.<anonymous>.<anonymous> (PackDetailsFragment.kt:250)"
                        )
                    }
                    val function = second as Function1<*, *>
                    // first is a String and second a Function1; both go to getMoreWallpapersButton
                    // with two trailing zero flag arguments.
                    getMoreWallpapersButton(first as String, function, composer, 0, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            4 -> {
                // Only this case uses scope, and it must be a RowScope or the cast throws.
                scope as RowScope
                // When bits 1 and 2 of changed are both clear, composer.changed decides for the
                // scope: it ORs in 4 if the scope differs and 2 if it does not. For example, 16
                // with an unchanged scope becomes 18.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                // The body is skipped only when changed masked by 0x13 equals 18. 18 passes, while
                // a changed scope gives 20, which masks to 16, so the body runs.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1137735920, changed, -1,
                            "com.stripe.android.link.ui.LinkButton.<anonymous>.<anonymous>.<anonymous> (LinkButton.kt:209)"
                        )
                    }
                    val state = first as rm.w_2
                    val colors = second as t1
                    // Each state shape renders inside its own replace group key, so switching
                    // between shapes does not reuse another shape's slots.
                    if (state is rm.u_2) {
                        composer.startReplaceGroup(205303791)
                        rm.s.e(state.a, colors, composer, 0)
                        composer.endReplaceGroup()
                    } else if (state is rm.v_2) {
                        composer.startReplaceGroup(205309889)
                        rm.s.g(state.a, colors, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        // Any state other than u_2, v_2 or the rm.t.a object is rejected by
                        // throwing the value that a6.b_2.e returns.
                        if (state != rm.t.a) {
                            throw a6.b_2.e(composer, 205301839)
                        }
                        composer.startReplaceGroup(205315399)
                        // changed masked by 0xe forwards only the scope's bits, 1 to 3, to rm.s.h.
                        rm.s.h(scope, colors, composer, changed and 0xe)
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            5 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            268350756, changed, -1,
                            "com.stripe.android.paymentsheet.addresselement.InputAddressScreen.<anonymous> (InputAddressScreen.kt:138)"
                        )
                    }
                    // This remembered StateFlow has no key, so it is created once holding an empty
                    // set and is then kept for as long as this slot lives.
                    composer.startReplaceGroup(365272737)
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue === Composer.Empty) {
                        rememberedValue = MutableStateFlow(emptySet<Nothing>())
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val rememberedFlow = rememberedValue as StateFlow<*>
                    composer.endReplaceGroup()
                    val screen = first as e2_2
                    val holder = second as ca.d
                    // holder.e_3 must be a List; it is read here as the change key and read again
                    // when the flow is built.
                    val items = holder.e_3 as List<*>
                    composer.startReplaceGroup(365277831)
                    // The list flow is rebuilt on first composition or when composer.changed
                    // reports a different list. Otherwise the same StateFlow is reused.
                    val itemsChanged = composer.changed(items)
                    var listValue = composer.rememberedValue()
                    if (itemsChanged || listValue === Composer.Empty) {
                        listValue = MutableStateFlow(holder.e_3 as List<*>)
                        composer.updateRememberedValue(listValue)
                    }
                    val listFlow = listValue as StateFlow<*>
                    composer.endReplaceGroup()
                    // The first argument is the keyless empty-set flow and the third is the flow
                    // that follows holder.e_3; holder.h must be ar.f.
                    fq.i.b(rememberedFlow, screen.o, listFlow, holder.h as ar.f, null, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            6 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        24485352, changed, -1,
                        "com.stripe.android.link.ui.signup.SignUpBody.<anonymous>.<anonymous> (SignUpScreen.kt:121)"
                    )
                }
                val fieldValue = (first as xm.i).h
                // A null h is replaced by an empty string before it is handed to xm.h.b together
                // with the Function1 taken from second.
                xm.h.b(fieldValue ?: "", second as Function1<*, *>, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            else -> {
                // This branch covers caseIndex 7 and any other value not matched above.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -271963554, changed, -1,
                            "com.stripe.android.uicore.text.rememberDrawableImages.<anonymous>.<anonymous> (Html.kt:97)"
                        )
                    }
                    val icon = second as zq.c
                    // second must be zq.c. Its b field is a string resource id resolved here into
                    // the content description.
                    val description = StringResources_androidKt.stringResource(icon.b, composer, 0)
                    // first must be a Painter, and icon.c is passed in the colorFilter position of
                    // Image.
                    ImageKt.Image(first as Painter, description, null, null, null, 0.0f, icon.c, composer, 0, 60)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        return kotlin.Unit
    }
}
