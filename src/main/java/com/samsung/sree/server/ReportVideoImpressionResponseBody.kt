/*
 * Server reply to an impression report, adding a rate and earnings, both zero by default, to
 * BasicResponseBody.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
class ReportVideoImpressionResponseBody:BasicResponseBody(){
    var rate:Double = 0.toDouble()
    var earnings:Long = 0
}
