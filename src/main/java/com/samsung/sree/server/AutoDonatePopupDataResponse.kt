/*
 * Immutable holder for auto-donate popup data: time, amount, texts, a goal number and up to two
 * actions.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

/**
 * Only imageUrl, action2 and actionUrl2 may be null, so the second action is optional.
 */
@Keep
data class AutoDonatePopupDataResponse(val autoDonateTime: Long, val autoDonateAmount: Long, val imageUrl: String?,
                                       val title: String, val message: String, val goal: Int, val action: String,
                                       val actionUrl: String, val action2: String?, val actionUrl2: String?)
