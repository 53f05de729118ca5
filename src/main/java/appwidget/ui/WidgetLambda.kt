/*
 * Renders one of three contents chosen by kind and casts the captured values to the types that
 * content needs. Kind 0 builds a goal button, kind 1 builds the link screen content, and any other
 * value builds the sign-up fields.
 */
package appwidget.ui

import android.content.Context
import androidx.compose.runtime.Composable
import app.form2.LinkAccount
import app.form2.SignUpParams
import app.link.screen.LinkScreenContent
import app.signup.SignUpForm
import app.signup.SignUpState
import app.art2.ArtModel
import com.samsung.sree.R
import com.samsung.sree.ui.GoalDetailsActivity
import functions.LazyItemContent

// kind selects which content is rendered from the three captured values.
class WidgetLambda(
    val kind: Int,
    val first: Any,
    val second: Any,
    val third: Any
) : LazyItemContent<Any?> {
    /**
     * p1 is never read. A value of the wrong type in first, second or third makes its cast throw.
     */
    @Composable
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Because first is the receiver, GreyButton resolves on ScrollableQuanoRen. The
                // title is goal_title_short filled with the goal number, and the uri opens
                // GoalDetailsActivity for that goal.
                with(first as ScrollableQuanoRen) {
                    val context = second as Context
                    val cover = third as ArtModel
                    val text = context.getString(R.string.goal_title_short, cover.goalNo)
                    val uri = GoalDetailsActivity.buildUri(cover.goalNo!!, true).toString()
                    GreyButton(text, uri)
                }
            }

            1 -> {
                LinkScreenContent.Content(
                    first as Function1<*, *>, second as Function1<*, *>,
                    third as Function1<*, *>
                )
            }

            else -> SignUpForm.Fields(
                first as LinkAccount,
                second as SignUpParams, third as SignUpState
            )
        }
    }
}
