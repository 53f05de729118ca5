/*
 * Draws Compose content from one captured value, picking the branch by kind. Only kind 0 reads the
 * scope argument. Each branch casts value to the type it needs, so a value of the wrong type for
 * its kind throws a ClassCastException when composed.
 */
package app.donations.ui

import android.content.Context
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.app.MessageText
import app.ui.ScreenEntry
import com.stripe.android.core.strings.ResolvableString
import app.contract.StringResolver
import app.link.theme.LinkThemeLocals
import app.sheet.SheetContent
import app.text.resolveText
import app.typography.TypographyToken
import app.typography.textStyle

// kind selects which piece of content is drawn for the captured value
private class DonationUiContent(
    private val value: Any,
    private val kind: Int
) : @Composable (Any) -> Unit {

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // Kind 0 needs scope to be a SliderState and value to be SliderColors. The stop
                // indicator draws nothing, and the thumb gap is zero, so the track meets the
                // thumb.
                SliderDefaults.Track(
                    sliderState = scope as SliderState,
                    colors = value as SliderColors,
                    drawStopIndicator = {},
                    thumbTrackGapSize = 0.dp
                )
            }

            1 -> {
                // Kind 1 uses value as the Context that resolves the platform OK string, drawn in
                // the link theme's action text colour.
                Text(
                    text = StringResolver.fromResource(android.R.string.ok).resolve(value as Context),
                    color = LinkThemeLocals.localColors.current.actionTextColor
                )
            }

            2 -> {
                val message = (value as ScreenEntry).message()
                // Kind 2 draws nothing when the entry has no message.
                if (message != null) {
                    MessageText(resolveText(message))
                }
            }

            3 -> {
                // Kind 3 passes value to SheetContent as a callback that takes no arguments.
                SheetContent(value as () -> Unit)
            }

            else -> {
                // Any other kind expects a ResolvableString. The error colour keeps the current
                // content alpha.
                val context = LocalContext.current
                Text(
                    text = (value as ResolvableString).resolve(context),
                    color = MaterialTheme.colors.error.copy(LocalContentAlpha.current),
                    style = textStyle(TypographyToken.Button)
                )
            }
        }
    }

}
