/*
 * Store response that wraps one RemoteStore beside the fields shared through BasicResponseBody.
 */
package com.samsung.sree.store.remote

import androidx.annotation.Keep

import com.samsung.sree.server.BasicResponseBody

@Keep
data class StoreResponse(val store: RemoteStore) : BasicResponseBody()
