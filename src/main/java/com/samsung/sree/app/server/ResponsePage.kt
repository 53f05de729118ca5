/*
 * Immutable record of one page: heading text, header URLs, cards and posts, span and order values
 * nested two maps deep, a navigation flag, a button and a share link.
 */
package com.samsung.sree.app.server

import androidx.annotation.Keep

@Keep
data class ResponsePage(
    val pageId: String,
    val title: String,
    val subtitle: String,
    val msg: String,
    val headerUrls: Map<String, String>,
    val cards: List<ResponseRemoteCard>,
    val posts: List<ResponseRemotePost>,
    val span: Map<String, Map<String, Int>>,
    val order: Map<String, Map<String, Int>>,
    val navigation: Boolean,
    val button: String,
    val buttonUrl: String,
    val shareLink: String
)
