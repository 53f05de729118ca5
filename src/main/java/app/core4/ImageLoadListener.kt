/*
 * Passes the end of a Glide drawable request to optional callbacks: success runs onImageLoad,
 * failure runs onImageLoaderError, and a null callback is skipped.
 */
package app.core4

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Tells the caller of CountryResolver.loadImage that its image loaded or failed; Glide still shows it. */
class ImageLoadListener(
    private val onImageLoad: (() -> Unit)?,
    private val onImageLoaderError: (() -> Unit)?,
) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        onImageLoaderError?.invoke()
        // Returning false lets Glide go on to set its error drawable on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        onImageLoad?.invoke()
        // Returning false lets Glide put the resource on the target as usual.
        return false
    }
}
