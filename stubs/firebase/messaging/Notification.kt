/*
 * Stand-in for Firebase Cloud Messaging's notification payload (that SDK is not served): the fields FcmService reads,
 * taken from the notification part of the message (ki.a_2).
 */
package com.google.android.gms.internal.ads

import ki.a_2

class u30(params: a_2) {
    @JvmField val b: String? = params.string("title")
    @JvmField val c: Boolean = params.flag("sticky")
    @JvmField val d: Boolean = params.flag("local_only")
    @JvmField val e: Any? = params.string("title_loc_key")
    @JvmField val f: Any? = params.strings("title_loc_args")
    @JvmField val g: Any? = params.string("body")
    @JvmField val h: Any? = params.string("body_loc_key")
    @JvmField val i: Any? = params.strings("body_loc_args")
    @JvmField val j: Any? = params.string("image")
    @JvmField val k: Any? = params.string("tag")
    @JvmField val l: Any? = params.string("color")
    @JvmField val m: Any? = params.string("channel_id")
    @JvmField val n: Any? = params.string("ticker")
    @JvmField val o: Any? = params.string("visibility")?.toIntOrNull()
    @JvmField val p: Any? = params.string("notification_count")?.toIntOrNull()
    @JvmField val q: Any? = params.string("event_time")?.toLongOrNull()
}
