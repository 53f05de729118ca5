/*
 * Stand-in for the Samsung Pay SDK (a payment service that can't be had; the SDK is not served), with the members that
 * app/payment5/SamsungPayStatusListener and app/fileshare (InAppPayLauncher, CustomSheetListener) call. Samsung Pay
 * is not supported on this host: the status check answers SPAY_NOT_SUPPORTED and an in-app payment fails, so a
 * payment through it stays unpaid. Only a test's own call may change that (status, billingReference).
 */
package com.samsung.android.sdk.samsungpay.v2

import android.content.Context
import android.os.Bundle

open class SpaySdk {
    enum class ServiceType { INAPP_PAYMENT }

    companion object {
        const val SPAY_NOT_SUPPORTED = 0
        const val SPAY_NOT_READY = 1
        const val SPAY_READY = 2
        const val ERROR_SPAY_SETUP_NOT_COMPLETE = -356
        const val ERROR_SPAY_APP_NEED_TO_UPDATE = -357
        const val ERROR_NOT_SUPPORTED = -101
        const val EXTRA_ERROR_REASON = "errorReason"
    }
}

class PartnerInfo(val serviceId: String?, val data: Bundle?)

interface StatusListener {
    fun onSuccess(code: Int, bundle: Bundle)
    fun onFail(code: Int, bundle: Bundle)
}

class SamsungPay(private val context: Context, private val partnerInfo: PartnerInfo) : SpaySdk() {
    fun getSamsungPayStatus(listener: StatusListener) {
        val bundle = Bundle()
        if (status == SPAY_NOT_READY) bundle.putInt(EXTRA_ERROR_REASON, notReadyReason)
        listener.onSuccess(status, bundle)
    }

    /** Would open Samsung Pay's setup; there is no Samsung Pay app on this host. */
    fun activateSamsungPay() {}

    /** Would open Samsung Pay's update page; there is no Samsung Pay app on this host. */
    fun goToUpdatePage() {}

    companion object {
        /** What the status check answers; only a test sets it. */
        @JvmStatic var status = SPAY_NOT_SUPPORTED
        /** The errorReason given with SPAY_NOT_READY. */
        @JvmStatic var notReadyReason = 0
    }
}
