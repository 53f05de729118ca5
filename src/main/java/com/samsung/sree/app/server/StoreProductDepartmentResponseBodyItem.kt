/*
 * Pairs a department identifier with an integer order value.
 */
package com.samsung.sree.app.server

import androidx.annotation.Keep

@Keep
data class StoreProductDepartmentResponseBodyItem(val order: Int, val departmentId: String)
