/*
 * Builds a cache key from a Uri. Resource URIs get a night-mode suffix, so their light and dark
 * loads stay apart, while any other Uri is keyed by its text alone.
 */
package app.cache

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import app.request.EmptyEvent

class UriCacheKeyer : CacheKeyer {
    override fun toCacheKey(`data`: Any, `options`: EmptyEvent): String {
        // data must be a Uri; any other type fails this cast.
        val uri = `data` as Uri
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resource URIs are keyed together with the current night mode bits
            uri.toString() + '-' + (`options`.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            uri.toString()
        }
    }
}
