/*
 * Store request that adds only a currency to the fields inherited from TokenRequestBody.
 */
package com.samsung.sree.store.remote

import androidx.annotation.Keep

import com.samsung.sree.server.TokenRequestBody

@Keep
data class StoreRequestBody(val currency: String) : TokenRequestBody()
