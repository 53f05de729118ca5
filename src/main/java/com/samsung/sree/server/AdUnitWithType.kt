/*
 * Immutable value pairing an ad unit id with its provider name and ad type.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
data class AdUnitWithType(val unitId: String, val provider: String, val adType: String)
