/*
 * Turns one input value into another form according to kind. Kind 0 wraps a byte array, 1 maps a
 * local file uri to a File, 2 renders a URL as text, 3 and 4 build android.resource uris, and any
 * other kind parses a string as a uri. Data of the wrong type for its kind makes the cast throw
 * ClassCastException. options only supplies a context, used by kinds 3 and 4.
 */
package app.map

import android.content.res.Resources
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl
import request.EmptyEvent
import util.ComposableSlots

/**
 * Converts request data into another form; [kind] picks the conversion.
 */
class Mapper(val kind: Int) {

    fun map(data: Any, options: EmptyEvent): Any? {
        return when (kind) {
            // ByteBuffer.wrap shares the array, so later writes to it show in the buffer.
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> {
                val uri = data as Uri
                var file: File? = null
                if (!ComposableSlots.isAssetUri(uri)) {
                    val scheme = uri.scheme
                    if (scheme == null || scheme == "file") {
                        if (uri.path.orEmpty().startsWith('/') && uri.pathSegments.firstOrNull() != null) {
                            if (uri.scheme == "file") {
                                val path = uri.path
                                if (path != null) {
                                    file = File(path)
                                }
                            } else {
                                // Without a scheme the whole uri is taken as a path on disk.
                                file = File(uri.toString())
                            }
                        }
                    }
                }
                file
            }
            2 -> (data as HttpUrl).toString()
            3 -> {
                val context = options.context
                val resId = (data as Number).toInt()
                try {
                    if (context.resources.getResourceEntryName(resId) == null) {
                        return null
                    }
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                Uri.parse("android.resource://" + context.packageName + "/" + resId)
            }
            4 -> {
                val uri = data as Uri
                if (uri.scheme == "android.resource") {
                    val authority = uri.authority
                    if (authority != null && !authority.isBlank() && uri.pathSegments.size == 2) {
                        val packageName = uri.authority ?: ""
                        val resources = options.context.packageManager.getResourcesForApplication(packageName)
                        val pathSegments = uri.pathSegments
                        val type = pathSegments[0]
                        // getIdentifier returns 0 for an unknown name, and error() turns that into
                        // an IllegalStateException. An unknown package throws from
                        // getResourcesForApplication.
                        val identifier = resources.getIdentifier(pathSegments[1], type, packageName)
                        if (identifier == 0) {
                            error("Invalid android.resource URI: $uri")
                        }
                        return Uri.parse("android.resource://" + packageName + "/" + identifier)
                    }
                }
                null
            }
            else -> Uri.parse(data as String)
        }
    }
}
