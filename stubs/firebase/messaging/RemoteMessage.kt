/*
 * Stand-in for Firebase Cloud Messaging's message (that SDK is not served): only the members that the app's FcmService
 * calls. It holds the extras of the intent that brought it to FirebaseMessagingService.
 */
package com.google.firebase.messaging

import android.os.Bundle
import com.google.android.gms.internal.ads.u30

class RemoteMessage(
    /** The message's extras, as received. */
    @JvmField val b: Bundle,
) {
    /** The notification part, once read (FcmService caches it here). */
    @JvmField var d: u30? = null

    /** The message's data: each of its string values by key. */
    fun h0(): HashMap<String, String> {
        val data = HashMap<String, String>()
        for (key in b.keySet()) {
            val value = b.get(key)
            if (value is String) data[key] = value
        }
        return data
    }
}
