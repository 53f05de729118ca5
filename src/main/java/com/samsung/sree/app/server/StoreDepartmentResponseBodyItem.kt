/*
 * Holds a department's identifier, name and integer order value.
 */
package com.samsung.sree.app.server

import androidx.annotation.Keep

@Keep
data class StoreDepartmentResponseBodyItem(val id: String, val name: String, val order: Int)
