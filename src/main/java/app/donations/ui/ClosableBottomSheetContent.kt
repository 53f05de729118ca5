/*
 * Draws a fixed-height panel anchored to the bottom center of the enclosing box-with-constraints.
 * The panel has rounded top corners, a card background, a close button at its top start that calls
 * onDismiss, and the supplied content padded horizontally beneath it. Its width comes from the
 * scope's maxWidth, so invoke must run inside that scope's content.
 */
package app.donations.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.samsung.sree.R

class ClosableBottomSheetContent(
  val onDismiss: () -> Unit,
  val content: @Composable () -> Unit,
) : LazyItemContent {
  @Composable
  override fun invoke(scope: BoxWithConstraintsScope) {
    val horizontalPadding = 5.dp
    val screenMaxWidth = 450.dp
    val proportionalWidth = 0.85f
    // Containers wider than 450dp get 85% of their width, and others get their full width: 600dp
    // gives 510dp, while 450dp or 400dp stays unchanged.
    val bottomSheetMaxWidth =
      if (scope.maxWidth > screenMaxWidth) scope.maxWidth * proportionalWidth else scope.maxWidth
    val bottomSheetHeight = 540.dp
    val cornerRadius = 24.dp
    // Only the top two corners are rounded, so the bottom edge sits flush with the container's
    // bottom.
    val bottomSheetShape = RoundedCornerShape(cornerRadius, cornerRadius, 0.dp, 0.dp)

    Box(
      modifier =
        with(scope) {
          // Bottom-center alignment is a scope extension, which is why this chain runs inside
          // with(scope).
          Modifier
            .width(bottomSheetMaxWidth)
            .height(bottomSheetHeight)
            .align(Alignment.BottomCenter)
        }
          .clip(bottomSheetShape)
          .background(color = colorResource(R.color.card_background))
          // Swallows clicks so they don't reach what lies behind the sheet.
          .clickable(onClick = {}),
      contentAlignment = Alignment.TopStart,
    ) {
      // Close icon.
      IconButton(
        onClick = { onDismiss() },
        modifier = Modifier.align(Alignment.TopStart).padding(horizontalPadding),
      ) {
        Icon(
          imageVector = Icons.Default.Close,
          contentDescription = stringResource(R.string.close),
        )
      }

      // Content is here.
      Box(
        modifier = Modifier.padding(horizontal = 20.dp),
        contentAlignment = Alignment.TopStart,
      ) {
        // Declared after the close button, this content draws on top of it wherever the two
        // overlap.
        content()
      }
    }
  }
}
