/*
 * Serializable user part of a bid request, whose only JSON field, "ext", wraps consent, impression
 * depth and keywords.
 */
package com.chartboost.heliumsdk.network.model

import com.chartboost.heliumsdk.domain.Keywords
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class BidRequestUser private constructor(
    @SerialName(value = "ext") val bidRequestUserExt: BidRequestUserExt
) {
    /**
     * Builds the ext object from raw values, so callers never create BidRequestUserExt directly;
     * the primary constructor stays private.
     */
    constructor(
        consent: Boolean?,
        impressionDepth: Int,
        keywords: Keywords
    ) : this(
        BidRequestUserExt(
            consent,
            impressionDepth,
            keywords
        )
    )
}
