/*
 * Response adding an earnings value, 0 until set, and keeping the base status validation.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
class ReportImpressionResponseBody : BasicResponseBody() {
    var earnings: Long = 0
}
