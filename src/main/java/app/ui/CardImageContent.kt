/*
 * Draws a drawable resource that fills its container, scaled to fit without cropping while keeping
 * its aspect ratio; the null description marks it as decorative for accessibility.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

@Composable
fun CardImageContent(drawableRes: Int) {
    Image(
        painter           = painterResource(id = drawableRes),
        contentDescription = null,
        modifier          = Modifier.fillMaxSize(),
        contentScale      = ContentScale.Fit
    )
}
