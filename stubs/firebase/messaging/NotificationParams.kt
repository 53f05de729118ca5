/*
 * Stand-in for Firebase Cloud Messaging's notification parameters (that SDK is not served): the notification part of
 * a message's extras, the keys that start with "notification." (title, body, channel_id, ...), as FcmService reads it.
 */
package ki

import android.os.Bundle

class a_2(@JvmField val bundle: Bundle) {
    fun string(name: String): String? = bundle.getString(PREFIX + name)

    fun strings(name: String): Array<String>? = bundle.getStringArray(PREFIX + name)

    fun flag(name: String): Boolean = string(name).let { it == "1" || it.toBoolean() }

    companion object {
        const val PREFIX = "notification."

        /** Whether the extras carry a notification (any key of the notification part). */
        @JvmStatic
        fun d0(bundle: Bundle): Boolean = bundle.keySet().any { it.startsWith(PREFIX) }
    }
}
