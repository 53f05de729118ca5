/*
 * Stand-in for Amazon Publisher Services (APS/DTB), an ad bidding network that can't be had: only the members that
 * the app calls. A bid request answers on the main looper with a bid for the request, which the app hands to
 * AppLovin MAX (see ../applovin) as an extra parameter.
 */
package com.amazon.device.ads

import android.os.Handler
import android.os.Looper

open class AdError(val code: Int, val message: String)

class DTBAdResponse(val bidId: String)

interface DTBAdCallback {
    fun onFailure(adError: AdError)
    fun onSuccess(dtbAdResponse: DTBAdResponse)
}

class DTBAdRequest {
    private var serial = 0

    fun loadAd(callback: DTBAdCallback) {
        val bid = DTBAdResponse("bid-${++serial}")
        Handler(Looper.getMainLooper()).post { callback.onSuccess(bid) }
    }
}
