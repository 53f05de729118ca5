/*
 * Checks that ObserveWhileResumed, added to an owner's lifecycle, passes a LiveData's values to
 * its observer only while the owner is resumed. It also checks that the observer is removed once
 * the owner is destroyed.
 */
package app.core4

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ObserveWhileResumedTest {
    @Test
    fun deliversOnlyBetweenResumeAndPause() {
        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread check, so the test can set states directly.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        val source = MutableLiveData<String>()
        val seen = mutableListOf<Any?>()
        owner.registry.addObserver(ObserveWhileResumed(source, Observer<Any?> { seen += it }))
        owner.registry.currentState = Lifecycle.State.STARTED
        source.value = "before resume"
        owner.registry.currentState = Lifecycle.State.RESUMED
        source.value = "resumed"
        owner.registry.currentState = Lifecycle.State.STARTED
        source.value = "paused"
        owner.registry.currentState = Lifecycle.State.DESTROYED
        // "before resume" is still expected, because it is the source's latest value when the
        // owner reaches RESUMED. "paused" never arrives, and no lifecycle observer is left after
        // DESTROYED.
        assertEquals(listOf("before resume", "resumed"), seen)
        assertEquals(0, owner.registry.observerCount)
    }
}
