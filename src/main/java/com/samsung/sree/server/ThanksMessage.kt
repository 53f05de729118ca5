/*
 * Thank-you content: title, message, asset URL and two action name/URL pairs.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class ThanksMessage(
    val title: String? = null,
    val message: String? = null,
    val assetUrl: String? = null,
    val actionName: String? = null,
    val actionUrl: String? = null,
    val actionName2: String? = null,
    val actionUrl2: String? = null
) : Serializable
