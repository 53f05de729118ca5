/*
 * Response body holding a nullable thanksMessage; validate runs the base class checks first, then
 * throws a RuntimeException, not an IOException, when thanksMessage is null.
 */
package com.samsung.sree.rewards.domain.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.samsung.sree.server.BasicResponseBody
import java.io.IOException

@Keep
@StabilityInferred(parameters = 0)
class ThanksMessageResponseBody : BasicResponseBody() {
    var thanksMessage: ThanksMessage? = null

    @Throws(IOException::class)
    override fun validate() {
        super.validate()
        thanksMessage ?: throw RuntimeException("Empty ThanksMessage")
    }
}
