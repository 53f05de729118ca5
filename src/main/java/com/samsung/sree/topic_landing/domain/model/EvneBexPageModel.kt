package com.samsung.sree.topic_landing.domain.model

import androidx.annotation.Keep
import app.base.AssetInfoModel

/**
 * Data model for topic landing pages
 */
@Keep
data class EvneBexPageModel(
    val pageId: String,
    val title: String?,
    val subtitle: String?,
    val msg: String?,
    val headerAssets: Map<String, AssetInfoModel>,
    val headerMaker: String?,
    val headerMakerUrl: String?,
    val cards: List<RemoteCard>,
    val posts: List<RemotePost>,
    val navigation: Boolean,
    val button: String?,
    val buttonUrl: String?,
    val span: Map<String, Map<String, Int>>,
    val order: Map<String, Map<String, Int>>,
    val shareLink: String?
)
