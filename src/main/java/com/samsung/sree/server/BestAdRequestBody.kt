/*
 * Request listing candidate ad units along with all device fields inherited from the base request.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
class BestAdRequestBody(val units: List<AdUnitWithType>) : BasicRequestBody()
