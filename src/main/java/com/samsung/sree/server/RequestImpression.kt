/*
 * One reported impression; every field has a default, so each can be left out.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
data class RequestImpression (
        val time:Long = 0,
        val provider:String? = null,
        val unitId:String? = null
)
