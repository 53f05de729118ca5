/*
 * Store payload: departments and products are required lists, while collections may be null.
 */
package com.samsung.sree.store.remote

import androidx.annotation.Keep

@Keep
data class RemoteStore(
    val departments: List<RemoteDepartment>,
    val products: List<RemoteProduct>,
    val collections: List<RemoteCollection>?
)
