/*
 * Pairs a post identifier with an integer order value.
 */
package com.samsung.sree.app.server

import androidx.annotation.Keep

@Keep
data class ResponseRemotePost(val postId: String, val order: Int)
