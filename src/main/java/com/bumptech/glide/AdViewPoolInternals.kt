package com.bumptech.glide

import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import app.features.WidgetTextSemantics
import app.parcel2.LeaderboardCardData

/**
 * The wearable client's binder callback that R8 merged into the ad view pool com.bumptech.glide.AdViewPool, moved here unchanged
 * (its pool became a parameter); nothing in the app calls it, so this file stays out of the build (README).
 */
class AdViewPoolInternals(val viewPool: MutableMap<String, *>) {
    // Any pooled entry aborts the loop; the catch only logs remote failures.
    fun onBinderConnected(iBinder: IBinder?) {
        synchronized(viewPool) {
            if (iBinder != null) {
                val isWearableService = iBinder.queryLocalInterface("com.google.android.gms.wearable.internal.IWearableService") is WidgetTextSemantics
            }
            LeaderboardCardData()

            for (entry in viewPool.entries) {
                if (entry.value != null) {
                    throw ClassCastException()
                }
                try {
                    throw NullPointerException()
                } catch (e: RemoteException) {
                    Log.w("WearableClient", "onPostInitHandler: Didn't add: ${entry.key}/null")
                }
            }
        }
    }
}
