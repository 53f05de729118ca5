/*
 * Draws a coloured layer filling its parent, with a centred tinted icon whose size follows the
 * large flag and an optional small caption beneath it. The column and the caption each get a
 * semantics block built inside remember, so the same object is reused across recompositions.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose2.dpToSp
import app.history.FunctionDispatcher
import app.theme.AppTypography
import com.samsung.sree.db.DbActionFunction

@Composable
fun ManagerItemOverlay(large: Boolean, background: Color, iconRes: Int, tint: Color, text: String? = null, contentDescription: String = "") {
	Column(
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally,
		modifier = Modifier
			.fillMaxSize()
			.background(background)
			.semantics(properties = remember(contentDescription) { DbActionFunction(contentDescription, 3) as SemanticsPropertyReceiver.() -> Unit }),
	) {
		// For example, large = false yields 32.dp and large = true yields 40.dp.
		val size = (if (large) 40 else 32).dp
		// The icon passes null as its own content description.
		Icon(painterResource(iconRes), null, Modifier.size(size), tint)
		// With null text only the icon is drawn, still centred.
		if (text != null) {
			// Remembered with no keys, so this semantics object is created once and kept.
			Text(text, Modifier.semantics(properties = remember { FunctionDispatcher(27) as SemanticsPropertyReceiver.() -> Unit }),
				MaterialTheme.colorScheme.primary, 10.dp.dpToSp(), fontFamily = AppTypography.samsungOneRegularFamily,
				lineHeight = 12.dp.dpToSp(), textAlign = TextAlign.Center
			)
		}
	}
}
