/*
 * Holds the profile body parsed by Gson; the field names match the JSON keys, and any of them may
 * be null.
 */
package com.samsung.sree

import androidx.annotation.Keep

@Keep
data class ProfileInfoResponse(
    val family_name: String?,
    val given_name: String?,
    val nickname: String?,
    val picture: String?
)
