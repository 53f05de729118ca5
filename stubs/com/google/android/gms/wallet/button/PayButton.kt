/*
 * Stand-in for play-services-wallet's Google Pay button (not served; see ../Wallet.kt), the members that Google's
 * Compose pay button (compose-pay-button, in Stripe's payment sheet) calls: a plain button that shows "Google Pay",
 * dark or light as its theme asks, with the given corner radius.
 */
package com.google.android.gms.wallet.button

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView

class ButtonOptions private constructor(val theme: Int, val cornerRadius: Int) {
    class Builder {
        private var theme = 1 // dark
        private var cornerRadius = 0
        fun setButtonTheme(theme: Int) = apply { this.theme = theme }
        fun setButtonType(type: Int) = this
        fun setCornerRadius(radius: Int) = apply { cornerRadius = radius }
        fun setAllowedPaymentMethods(json: String) = this
        fun build() = ButtonOptions(theme, cornerRadius)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class PayButton(context: Context) : TextView(context) {
    fun initialize(options: ButtonOptions) {
        val dark = options.theme == 1
        text = "Google Pay"
        gravity = Gravity.CENTER
        setTextColor(if (dark) Color.WHITE else Color.BLACK)
        background = GradientDrawable().apply { setColor(if (dark) Color.BLACK else Color.WHITE); cornerRadius = options.cornerRadius.toFloat() }
    }
}
