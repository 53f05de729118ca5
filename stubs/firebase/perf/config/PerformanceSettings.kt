/*
 * Stand-in for Firebase Performance's collection-enabled setting (perf.config.PerformanceSettings in the app's code):
 * the app only fetches the one instance (get) before it stores the switch.
 */
package perf.config

class PerformanceSettings private constructor() {
    companion object {
        private val instance = PerformanceSettings()

        @JvmStatic
        fun get(): PerformanceSettings = instance
    }
}
