/*
 * Immutable remote department record; its order is a Long and its screens may be null.
 */
package com.samsung.sree.store.remote

import androidx.annotation.Keep

@Keep
data class RemoteDepartment(
    val id: String,
    val name: String,
    val order: Long,
    val screens: List<String>?
)
