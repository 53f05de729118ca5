/*
 * Builds a clickable modifier guarded by a remembered Boolean state that starts as true. The same
 * state goes to a DebouncedClickAction wrapping onClick. It also keys a LaunchedEffect. Whenever
 * the flag changes, the effect runs ClickCooldown, which waits 500 ms and sets the flag back to
 * true if it was false.
 */
package app.compose2

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import reactions.ui.DebouncedClickAction

class PreventDoubleClick(private val onClick: () -> Unit) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier: Modifier = p1 as Modifier
        val composer: Composer = p2 as Composer
        val changed: Int = (p3 as Number).toInt()
        composer.startReplaceGroup(-2085362773)
        if (isTraceInProgress()) {
            traceEventStart(
                -2085362773,
                changed,
                -1,
                "com.samsung.sree.compose.preventDoubleClick.<anonymous> (PreventDoubleClick.kt:21)"
            )
        }
        // Remembered once with no keys, so the flag survives recompositions and starts as true.
        composer.startReplaceGroup(-18642455)
        var rememberedState = composer.rememberedValue()
        val empty = Composer.Empty
        if (rememberedState == empty) {
            rememberedState = mutableStateOf(true)
            composer.updateRememberedValue(rememberedState)

        }
        composer.endReplaceGroup()
        val requester = rememberedState as MutableState<Boolean>
        // Reading the value subscribes this composition to the flag, and the value becomes the key
        // of the effect below.
        val value: Boolean = requester.value
        composer.startReplaceGroup(-18639046)
        var rememberedEffect = composer.rememberedValue()
        if (rememberedEffect == empty) {
            // The block is remembered without keys. That is enough because it only captures
            // requester, which is itself remembered.
            val effect: suspend CoroutineScope.() -> Unit = { ClickCooldown(requester)() }
            rememberedEffect = effect
            composer.updateRememberedValue(rememberedEffect)
        }
        composer.endReplaceGroup()
        // The value key restarts the effect on each change. Example: the flag goes false, the
        // effect waits 500 ms and sets it true. That change relaunches the effect, which sees true
        // and returns at once.
        LaunchedEffect(value, rememberedEffect as suspend CoroutineScope.() -> Unit, composer, 0)
        val companion: Modifier = Modifier.Companion
        composer.startReplaceGroup(-18633154)
        val onClick = this.onClick
        // The action is rebuilt when onClick changes, so the old callback is not kept.
        val onClickChanged = composer.changed(onClick)
        var rememberedAction = composer.rememberedValue()
        if (onClickChanged || rememberedAction == empty) {
            val event = DebouncedClickAction(onClick, requester, 1)
            composer.updateRememberedValue(event)
            rememberedAction = event
        }
        composer.endReplaceGroup()
        val composedModifier = companion.clickable(
            onClick = rememberedAction as () -> Unit
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return composedModifier
    }
}
