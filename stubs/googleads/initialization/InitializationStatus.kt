/* Stand-in for Google Mobile Ads (see MobileAds.kt): the initialization status. */
package com.google.android.gms.ads.initialization

class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
