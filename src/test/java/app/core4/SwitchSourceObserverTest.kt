/*
 * Checks SwitchSourceObserver as a source of a MediatorLiveData. Each upstream value picks a
 * LiveData to follow, and that LiveData's values reach the mediator through the mapping function.
 */
package app.core4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.function.Function

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SwitchSourceObserverTest {
    @Test
    fun followsTheCurrentSourceOnlyAndKeepsTheLastValueWhenDetached() {
        val a = MutableLiveData("a1")
        val b = MutableLiveData("b1")
        val upstream = MutableLiveData<Int>()
        val mediator = MediatorLiveData<Any?>()
        val pick = Function<Any?, LiveData<String>?> { when (it) { 1 -> a; 2 -> b; else -> null } }
        mediator.addSource(upstream, SwitchSourceObserver(pick, mediator, Function<Any?, Any?> { "mapped:$it" }))
        val seen = mutableListOf<Any?>()
        mediator.observeForever { seen += it }
        upstream.value = 1
        upstream.value = 1
        a.value = "a2"
        upstream.value = 2
        a.value = "a3"
        upstream.value = 0
        b.value = "b2"
        // Trace: 1 attaches a and gives mapped:a1, and the second 1 adds nothing. a2 passes
        // through. 2 swaps to b and gives mapped:b1, so a3 is dropped. 0 picks null, which
        // detaches b: b2 is dropped and the mediator keeps mapped:b1.
        assertEquals(listOf("mapped:a1", "mapped:a2", "mapped:b1"), seen)
        assertEquals("mapped:b1", mediator.value)
    }
}
