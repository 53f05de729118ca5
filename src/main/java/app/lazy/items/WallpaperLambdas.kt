/*
 * All four slots draw the same packPlaceholder. Item and pack still keep separate fields, so
 * either one can change its loading or error look without affecting the other.
 */
package app.lazy.items

import androidx.compose.runtime.Composable
import app.ui.compose2.packPlaceholder
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

// Loading and error placeholders for the wallpaper item and wallpaper pack thumbnails.
object WallpaperLambdas {
    /**
     * Held as object properties so every thumbnail passes the same lambda instances instead of
     * creating new ones on each recomposition.
     */
    val wallpaperItemLoading: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
        { packPlaceholder() }
    val wallpaperItemError: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit =
        { packPlaceholder() }
    val wallpaperPackLoading: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
        { packPlaceholder() }
    val wallpaperPackError: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit =
        { packPlaceholder() }
}
