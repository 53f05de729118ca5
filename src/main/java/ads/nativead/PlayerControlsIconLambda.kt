/*
 * Supplies a fixed play icon as a composable lambda with an AnimatedVisibilityScope receiver, for
 * content shown through AnimatedVisibility.
 */
package ads.nativead

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.samsung.sree.R

/**
 * Play icon shown by the player controls while they are animated into view.
 */
internal object PlayerControlsIconLambda {

    /**
     * contentDescription is null, so accessibility services treat the 60 dp white icon as
     * decorative.
     */
    val playIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_play),
            contentDescription = null,
            modifier = Modifier.size(60.dp),
            tint = Color.White
        )
    }
}
