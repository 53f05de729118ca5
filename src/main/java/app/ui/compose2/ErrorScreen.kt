/*
 * Shows a full-screen style error message: a decorative image stacked over centred text, on a
 * background colour that defaults to black, with fixed text colour, size and font from the app
 * theme.
 */
package app.ui.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose2.dpToSp
import app.theme.AppTypography
import app.theme.ColorPalette
import com.samsung.sree.R

@Composable
fun ErrorScreen(modifier: Modifier, text: String, color: Color = Color.Black) {
	Column(
		modifier.background(color).padding(horizontal = 22.dp),
		verticalArrangement = Arrangement.spacedBy(38.dp, Alignment.CenterVertically),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		// A null description leaves the text to carry the message.
		Image(painterResource(id = R.drawable.fail_snail), contentDescription = null)
		Text(
			text = text, color = ColorPalette.Swatch12, fontSize = 18.dp.dpToSp(),
			fontFamily = AppTypography.robotoFamily, textAlign = TextAlign.Center
		)
	}
}
