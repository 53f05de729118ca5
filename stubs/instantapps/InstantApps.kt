/*
 * Stand-in for Play services' Instant Apps API (com.google.android.instantapps:instantapps, which Maven Central doesn't
 * serve), with the one member that Stripe's payment controller calls: whether the app runs as an instant app, as the
 * platform's package manager tells it.
 */
package com.google.android.instantapps

import android.content.Context

object InstantApps {
    @JvmStatic
    fun isInstantApp(context: Context): Boolean = context.packageManager.isInstantApp
}
