/* Stand-in for AppLovin MAX (see ../Max.kt): the SDK object; initializing it succeeds on the main looper. */
package com.applovin.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper

class AppLovinSdkConfiguration(val countryCode: String)

class AppLovinSdk private constructor(private val context: Context) {
    var initialized = false
        private set

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    fun initializeSdk(listener: SdkInitializationListener) {
        Handler(Looper.getMainLooper()).post {
            initialized = true
            listener.onSdkInitialized(AppLovinSdkConfiguration(context.resources.configuration.locales[0].country))
        }
    }

    /** The stand-in has no mediation debugger to show. */
    fun showMediationDebugger() {}

    companion object {
        private var instance: AppLovinSdk? = null

        @JvmStatic
        fun getInstance(context: Context) = instance ?: AppLovinSdk(context.applicationContext).also { instance = it }
    }
}
