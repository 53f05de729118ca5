/*
 * Supplies the loading and error slots for a Coil subcomposed async image; both draw the same pack
 * placeholder, so a failed load looks the same as one still loading.
 */
package app.watchface.components

import androidx.compose.runtime.Composable
import app.ui.compose2.packPlaceholder
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

val watchfaceImageLoading: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = { packPlaceholder() }

val watchfaceImageError: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = { packPlaceholder() }
