/*
 * Serializable holder for a thanks screen's optional title, message, asset URL and two action name
 * and URL pairs, all defaulting to null.
 */
package com.samsung.sree.rewards.domain.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@Keep
@StabilityInferred(parameters = 1)
data class ThanksMessage(
    val title: String? = null,
    val message: String? = null,
    val assetUrl: String? = null,
    val actionName: String? = null,
    val actionUrl: String? = null,
    val actionName2: String? = null,
    val actionUrl2: String? = null,
) : Serializable
