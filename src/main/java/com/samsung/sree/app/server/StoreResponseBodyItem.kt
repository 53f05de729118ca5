/*
 * Pairs the store's department list with its product list; both are non-null.
 */
package com.samsung.sree.app.server

import androidx.annotation.Keep

@Keep
data class StoreResponseBodyItem(
    val departments: List<StoreDepartmentResponseBodyItem>,
    val products: List<StoreProductResponseBodyItem>
)
