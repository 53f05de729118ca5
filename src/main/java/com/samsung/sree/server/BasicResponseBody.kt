/*
 * Base server response carrying a status code, optional message, uid and update strings;
 * subclasses extend validate with their own checks.
 */
package com.samsung.sree.server

import androidx.annotation.Keep
import java.io.IOException

@Keep
open class BasicResponseBody {
    var code = 0
    var message: String? = null
    var uid: String? = null
    var updateStrings: ForceUpdateStrings? = null

    @Throws(IOException::class)
    open fun validate() {
        // Both 200 and the default 0 pass, and any other code throws GlobalGoalsException holding
        // this body.
        if (code != 200 && code != 0) throw GlobalGoalsException(this)
    }
}
