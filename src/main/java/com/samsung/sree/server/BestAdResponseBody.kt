/*
 * Response naming the chosen ad unit, which validate requires to be present.
 */
package com.samsung.sree.server

import androidx.annotation.Keep
import java.io.IOException

@Keep
class BestAdResponseBody : BasicResponseBody() {
    var best: AdUnitWithType? = null

    @Throws(IOException::class)
    override fun validate() {
        // The status code is checked first, so a failing code is reported before a missing best.
        super.validate()
        if (best == null) throw IOException("Missing best")
    }
}
