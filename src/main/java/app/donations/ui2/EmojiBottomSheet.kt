/*
 * Draws a bottom-anchored sheet with rounded top corners over the full screen, sized from the
 * available space, device type and orientation. It hosts caller content with an optional close
 * button and a fixed logo-and-caption row at its bottom edge. Above the sheet it draws either the
 * emoji image (compact) or the caller's footer, lifted by a bottom padding derived from the sheet
 * height.
 */
package app.donations.ui2

import android.content.res.Configuration
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.settings.DeviceHelper
import app.theme.AppTypography
import app.executors.DonationTextStyles.Companion.scaledSp
import com.samsung.sree.R

@Composable
fun EmojiBottomSheet(
    imageRes: Int,
    compact: Boolean = true,
    showCloseButton: Boolean = true,
    footer: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    // Is null outside an activity host, in which case the close button does nothing because of the
    // safe call.
    val activity = LocalActivity.current
    // The maxWidth and maxHeight of this full-screen box drive all sizing below.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        /** Sheet size **/
        var sheetHeight = maxHeight * 0.7f
        var sheetWidth = maxWidth
        // At 450 dp or narrower, the sheet keeps full width and 70% height; for example, 400x800
        // dp gives 400x560. A wider non-tablet, such as 600 dp, gives 510 dp width.
        if (maxWidth > 450.dp) {
            sheetWidth = maxWidth * 0.85f
            // On tablets, landscape 1200x800 dp gives 540x560, while portrait 800x1200 gives
            // 560x540.
            if (DeviceHelper.isTablet()) {
                if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    sheetWidth = maxWidth * 0.45f
                    sheetHeight = maxHeight * 0.7f
                } else {
                    sheetWidth = maxWidth * 0.7f
                    sheetHeight = maxHeight * 0.45f
                }
            }
        }

        /** Sheet content **/
        Box(
            modifier = Modifier
                .width(sheetWidth)
                .height(sheetHeight)
                .align(Alignment.BottomCenter)
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .background(colorResource(id = R.color.card_background))
                .clickable(enabled = false) { }
        ) {
            // The button is declared before the content box, so without zIndex the later-drawn
            // content would cover it.
            if (showCloseButton) {
                IconButton(
                    onClick = { activity?.finish() },
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(5.dp)
                        .zIndex(1f),
                    content = { Icon(imageVector = Icons.Default.Close, contentDescription = null) },
                )
            }

            // Tests the computed sheet width, not the screen width; for example, 540 dp gives 80
            // dp side padding.
            val horizontalPadding = if (sheetWidth > 450.dp) 80.dp else 20.dp
            Box(
                modifier = Modifier
                    .padding(horizontal = horizontalPadding, vertical = 10.dp)
            ) {
                content()
            }
            // Aligned to the sheet's bottom independently of the content box, so it can overlap
            // tall content.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.undp_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .height(20.dp)
                        .padding(end = 10.dp)
                )
                // The fixed 180 dp width makes the caption wrap at a constant width whatever the
                // font scaling.
                Text(
                    text = stringResource(R.string.all_donations_go_to_undp),
                    color = colorResource(id = R.color.about_content),
                    fontSize = scaledSp(10),
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppTypography.samsungOneRegularFamily,
                    lineHeight = 12.sp,
                    modifier = Modifier.width(180.dp)
                )
            }
        }

        // Only one of the image or the footer is ever shown, so the footer is ignored when compact
        // is true.
        if (compact) {
            /** Emoji image **/
            Image(
                painter = painterResource(imageRes),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = (sheetHeight - 80.dp).coerceAtLeast(0.dp))
            )
        } else {
            // The padding places the footer's bottom 100 dp below the sheet top; for example, a
            // 560 dp sheet gives 460 dp padding. coerceAtLeast avoids the negative padding
            // Modifier.padding rejects. Being drawn after the sheet, it sits on top of it.
            Box(modifier = Modifier
                .padding(bottom = (sheetHeight - 100.dp).coerceAtLeast(0.dp))
                .align(Alignment.BottomCenter)) {
                footer()
            }
        }
    }
}
