/*
 * Stand-in for Firebase Performance's gauge manager (CPU and memory sampling, not served): the app only fetches the
 * one instance to hand it to a trace; the stand-in samples nothing.
 */
package com.google.firebase.perf.session.gauges

class GaugeManager private constructor() {
    companion object {
        private val instance = GaugeManager()

        @JvmStatic
        fun getInstance(): GaugeManager = instance
    }
}
