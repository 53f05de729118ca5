/*
 * Response body that carries a list of remote watch faces.
 */
package com.samsung.sree.watchface.remote

import androidx.annotation.Keep
import com.samsung.sree.server.BasicResponseBody

/**
 * Keeps this class from being removed or renamed when code is shrunk.
 */
@Keep
data class WatchFacesResponse(val watchFaces: List<RemoteWatchFace>) : BasicResponseBody()
