package com.samsung.sree.db

data class WatchFacePack(
    val id: String,
    val title: String,
    val storeUrl: String?,
    val watchfaces: List<WatchFace>,
)
