/*
 * Names a post by postId together with its integer order value.
 */
package com.samsung.sree.topic_landing.domain.model

import androidx.annotation.Keep

@Keep
data class RemotePost(val postId: String, val order: Int)
