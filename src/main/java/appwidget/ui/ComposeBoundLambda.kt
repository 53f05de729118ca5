/*
 * Holds several composable lambda bodies in one Function3 class. The constructor captures an index
 * and four untyped values. Each invoke casts the composer and the changed flags, picks a body by
 * caseIndex, and casts the captured values to the types that body needs before calling a
 * composable. The scope argument is never read, and a captured value of the wrong type makes its
 * cast throw ClassCastException.
 */
package appwidget.ui

import android.content.Context
import android.util.Pair
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import content.ContentItem
import kotlin.Function0
import kotlin.Function3
import app.ui3.d1_2
import app.ui3.j1_2
import rm.a1_2
import rm.b1_2

/**
 * Composable content lambdas sharing one class; [caseIndex] selects which body runs
 * with the four captured values.
 */
class ComposeBoundLambda(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Returns Unit in every case because the Function3 contract needs a return value; the result
     * carries no data.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // caseIndex 0, 1 and 2 have their own bodies; 3 and every other value, negatives included,
        // fall to the else branch.
        when (caseIndex) {
            // This case has no skip check, so it calls LinkItem on every invocation whatever
            // changed holds.
            0 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1514231927, changed, -1,
                        "com.samsung.sree.appwidget.presentation.ui.ScrollableQuanoRen.QuanoRen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ScrollableQuanoRen.kt:106)"
                    )
                }
                // second must be an android.util.Pair whose first element is a String; third must
                // be a Context and fourth a ContentItem.
                val title = (second as Pair<*, *>).first as String
                // The link is the second element of the pair-like result of that call, cast to
                // String.
                val link = com.bumptech.glide.d.m(third as Context, fourth as ContentItem, true).second as String
                (first as ScrollableQuanoRen).LinkItem(title, link, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            1 -> {
                // The body is skipped only when the composer is skipping and changed masked by
                // 0x11 equals 16, meaning bit 4 is set and bit 0 is clear. For example, 16 masks
                // to 16 and may skip, while 17 masks to 17 and the body runs.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1174439163, changed, -1,
                            "com.stripe.android.paymentsheet.verticalmode.PaymentMethodVerticalLayoutUI.<anonymous>.<anonymous> (PaymentMethodVerticalLayoutUI.kt:152)"
                        )
                    }
                    // The replace group brackets the remembered slot, so its start and end must
                    // stay paired; every path through this block reaches endReplaceGroup.
                    composer.startReplaceGroup(-2113785596)
                    val function = third as Function1<*, *>
                    val paymentMethod = fourth as ro.l
                    // Kotlin's or on Booleans evaluates both sides, so composer.changed and
                    // composer.changedInstance both run on every pass, even when the first already
                    // reports a change.
                    val invalid = composer.changed(function) or composer.changedInstance(paymentMethod)
                    var rememberedValue = composer.rememberedValue()
                    // The click lambda is rebuilt on first composition, while the slot is still
                    // Composer.Empty, or when either key differs; otherwise the same instance is
                    // reused and onClick stays stable across recompositions.
                    if (invalid || rememberedValue === Composer.Empty) {
                        rememberedValue = d1_2(function, paymentMethod, 1)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val onClick = rememberedValue as Function0<*>
                    composer.endReplaceGroup()
                    // first must be np.r0_2 and second a Function0; the remembered onClick is
                    // passed after them, following a literal false.
                    j1_2.d(false, first as np.r0_2, second as Function0<*>, onClick, composer, 0)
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
                            818897323, changed, -1,
                            "com.stripe.android.link.ui.Screens.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LinkContent.kt:156)"
                        )
                    }
                    val function = fourth as Function1<*, *>
                    // The four captured values pass straight through in order: first is cast to
                    // nm.j, second and third to Function0, and fourth to Function1.
                    rm.h0_2.g(first as nm.j, second as Function0<*>, third as Function0<*>, function, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            else -> {
                // This uses the same skip rule as cases 1 and 2.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2006276858, changed, -1,
                            "com.stripe.android.link.ui.PrimaryButton.<anonymous>.<anonymous>.<anonymous> (PrimaryButton.kt:78)"
                        )
                    }
                    // third and fourth are cast to nullable Int, so null icons are accepted, but
                    // any other non-Int value throws.
                    val startIcon = third as Int?
                    val endIcon = fourth as Int?
                    a1_2.d(first as b1_2, second as String, startIcon, endIcon, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        return kotlin.Unit
    }
}
