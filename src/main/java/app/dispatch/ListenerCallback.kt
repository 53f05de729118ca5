package app.dispatch

import com.google.common.util.concurrent.FutureCallback

/**
 * A future's callback whose kind picks what it does; kind 24 runs [target] once the future succeeds (the watch-face
 * screen's toast after the store opened on the watch). A failed future runs nothing.
 */
class ListenerCallback(val kind: Int, val target: Any?, flag: Boolean, extra: Any?) : FutureCallback<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        when (kind) {
            24 -> (target as () -> Unit)()
        }
    }

    override fun onFailure(t: Throwable) {
    }
}
