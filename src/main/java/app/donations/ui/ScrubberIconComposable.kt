/*
 * Draws a slider thumb as the scrubber drawable at 40 dp with a 5 dp shadow.
 */
package app.donations.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.samsung.sree.R

object ScrubberIconComposable {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(state: SliderState) {
        val painter = painterResource(R.drawable.scrubber)
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .shadow(5.dp, shape = RoundedCornerShape(50.dp)),
            tint = Color.Unspecified,
        )
    }
}
