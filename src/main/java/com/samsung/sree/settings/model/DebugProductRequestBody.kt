/*
 * Request body carrying the unlock types and reward types for a debug product call.
 */
package com.samsung.sree.settings.model

import androidx.annotation.Keep
import com.samsung.sree.server.BasicRequestBody

@Keep
data class DebugProductRequestBody constructor(
        val unlockTypes: List<String>,
        val rewardTypes: List<String>
) : BasicRequestBody()
