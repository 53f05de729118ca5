/*
 * Response body listing the products that the debug product call affected.
 */
package com.samsung.sree.settings.model

import androidx.annotation.Keep
import com.samsung.sree.server.BasicResponseBody

@Keep
class DebugProductResponseBody(val affectedProducts: List<String>) : BasicResponseBody()
