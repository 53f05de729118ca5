package com.samsung.sree.server

import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.Keep
import app.core4.AppUtils
import app.core4.LocaleCurrencySettings
import app.core4.SalesCodeUtils
import app.settings.DeviceHelper
import app.di.PrefKey

@Keep
open class BasicRequestBody {
    /**
     * Every property is read once, when the body is constructed, so a body reused later still
     * carries device state from that moment.
     */
    val uid = AppUtils.cachedText
    val instanceId = AppUtils.cachedLabel
    val clientVersion = AppUtils.cachedHint
    val deviceModel: String = Build.MODEL
    val salesCode = SalesCodeUtils.getSalesCode()
    val country: String = LocaleCurrencySettings.getCountryCode()
    // ISO 3166-1 alpha-2 country code equivalent for the MCC+MNC that match the current network priority
    val networkCountry = AppUtils.activeContext.getSystemService(TelephonyManager::class.java).networkCountryIso.uppercase()

    // ISO 3166-1 alpha-2 country code for the MCC+MNC that match the SIM provider's registration country
    val simCountry = AppUtils.activeContext.getSystemService(TelephonyManager::class.java).simCountryIso.uppercase()
    /**
     * Unlike the two country codes above, the operator code is sent as returned, without
     * uppercasing.
     */
    val simMccMnc: String = AppUtils.activeContext.getSystemService(TelephonyManager::class.java).simOperator // MCC+MNC
    val dlsVersion = PrefKey.DLS_VERSION.string
    val androidVersion = Build.VERSION.SDK_INT
    val language: List<String> = LocaleCurrencySettings.getInstance().languageTags
    val isTablet = DeviceHelper.isTablet()
    val oneui = SalesCodeUtils.getOneUiVersion()
    val isRetailMode = AppUtils.isShopDemo()
}
