/*
 * Draws one rounded Material 3 button with a centred text label. The caller supplies layout
 * through modifier and the action through onClick, and the button keeps no state of its own.
 */
package app.ui.compose2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose2.dpToSp
import app.theme.AppTypography

/**
 * The app's filled call-to-action button: the theme's blue with white bold text. v is the
 * button's resting elevation in dp.
 */
@Composable
fun BlueButton(modifier: Modifier, text: String, v: Float, onClick: () -> Unit) {
    // Only the resting elevation comes from v, so 2f gives 2 dp. Pressed, focused, hovered and
    // disabled elevations keep Material's defaults.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary, contentColor = Color.White),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = v.dp)
    ) {
        // No colour is set here, so the label takes the white content colour that Button provides.
        Text(
            text = text,
            fontSize = 16.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.samsungOneRegularFamily,
            textAlign = TextAlign.Center
        )
    }
}
