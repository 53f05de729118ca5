package app.ui2

import androidx.compose.runtime.DisposableEffectResult

/** What a callback's DisposableEffect undoes: the callback runs when the effect leaves the composition (kinds 0 and 1). */
class DisposeCallbackResult(private val callback: Function0<*>, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        callback.invoke()
    }
}
