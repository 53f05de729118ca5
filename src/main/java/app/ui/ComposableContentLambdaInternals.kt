package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import app.layout.display
import app.payment.PaymentMethodItem
import appwidget.ui.WidgetLambda

/**
 * The kinds of app.ui.ComposableContentLambda that no file builds (a payment method row and a widget's content),
 * moved here unchanged in their compiled (Composer, changed) form; the donation routes' kinds 2 and 3 stay there.
 * Nothing in the app builds this class, so this file stays out of the build (README).
 */
class ComposableContentLambdaInternals(
    val caseIndex: Int,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(parm1: Any?, parm2: Any?, parm3: Any?, parm4: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = parm3 as Composer
                // parm2 picks the content: true renders captured1 alone, false renders captured2
                // with captured3 as its item.
                if (parm2 as Boolean) {
                    // Each branch has its own group key, so switching branches replaces that
                    // group's slots instead of reusing the other branch's state.
                    composer.startReplaceGroup(2077744730)
                    (captured1 as ComposableLambda).invoke(
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(2077799755)
                    val item = captured3 as PaymentMethodItem
                    (captured2 as ComposableLambda).invoke(
                        item,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                }
            }

            1 -> {
                val composer = parm3 as Composer
                display(
                    1.0f,
                    rememberComposableLambda(
                        1952721389,
                        true,
                        WidgetLambda(
                            1,
                            captured1 as Function1<*, *>,
                            captured2 as Function1<*, *>,
                            captured3 as Function1<*, *>
                        ),
                        composer,
                        54
                    ),
                    composer,
                    54
                )
            }
        }
        return Unit
    }
}
