/*
 * Holds a user's id, with names and image URL that may be null.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
data class User(
    val id: String,
    val firstName: String?,
    val fullName: String?,
    val imageUrl: String?,
)
