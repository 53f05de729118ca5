/*
 * Stand-in for Firebase Performance's transport (perf.transport.TraceConfig in the app's code): the app hands
 * transport to each trace; a trace of the stand-in writes itself to logcat, so the transport sends nothing.
 */
package perf.transport

class TraceConfig private constructor() {
    companion object {
        @JvmField
        val transport = TraceConfig()
    }
}
