/*
 * Store reply body that carries the product list and, when present, collections, and extends
 * BasicResponseBody.
 */
package com.samsung.sree.store.domain.model.remote

import androidx.annotation.Keep
import com.samsung.sree.server.BasicResponseBody

@Keep
data class StoreResponseBody(
    val products: List<RemoteProduct>,
    val collections: List<RemoteCollection>?
): BasicResponseBody()
