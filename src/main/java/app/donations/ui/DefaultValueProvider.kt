/*
 * Maps a fixed integer id to a value, so one instance can serve as a zero-argument factory passed
 * around as a plain function. The id is set at construction and never changes, so an instance
 * always takes the same branch. The when is evaluated again on every call. Ids 0 to 28 each select
 * their own branch, and any other id, negative ones included, falls through to the default branch.
 */
package app.donations.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.compose.LocalLifecycleOwnerKt
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.internal.NavBackStackEntryImpl
import androidx.room.TriggerBasedInvalidationTracker
import androidx.savedstate.internal.SavedStateRegistryImpl
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import androidx.window.area.WindowAreaController
import androidx.window.embedding.SafeActivityEmbeddingComponentProvider
import com.samsung.sree.db.SreeDatabase

internal class DefaultValueProvider(
    private val id: Int,
) : () -> Any? {
    /**
     * Because the when runs on each call, id 0 gives a new MutableState holding false every time
     * rather than one shared state.
     */
    override fun invoke(): Any? = when (id) {
        0 -> mutableStateOf(false)
        // Goes through the database's getInstance accessor on every call and returns its dao.
        1 -> SreeDatabase.getInstance().dao()
        2 -> ViewModelLazy.a()
        3 -> LocalLifecycleOwnerKt.a()
        4 -> LocalViewModelStoreOwner.a()
        5 -> NavBackStackEntryImpl.c()
        6 -> NavBackStackEntryImpl.b()
        7 -> TriggerBasedInvalidationTracker.d()
        8 -> TriggerBasedInvalidationTracker.a()
        9 -> TriggerBasedInvalidationTracker.f()
        10 -> TriggerBasedInvalidationTracker.e()
        11 -> TriggerBasedInvalidationTracker.b()
        12 -> SavedStateRegistryImpl.b()
        13 -> FrameworkSQLiteDatabase.d()
        14 -> FrameworkSQLiteDatabase.a()
        15 -> WindowAreaController.a()
        16 -> SafeActivityEmbeddingComponentProvider.I()
        17 -> SafeActivityEmbeddingComponentProvider.i()
        18 -> SafeActivityEmbeddingComponentProvider.j()
        19 -> SafeActivityEmbeddingComponentProvider.O()
        20 -> SafeActivityEmbeddingComponentProvider.k()
        21 -> SafeActivityEmbeddingComponentProvider.h()
        22 -> SafeActivityEmbeddingComponentProvider.N()
        23 -> SafeActivityEmbeddingComponentProvider.S()
        24 -> SafeActivityEmbeddingComponentProvider.f0()
        25 -> SafeActivityEmbeddingComponentProvider.V()
        26 -> SafeActivityEmbeddingComponentProvider.H()
        27 -> SafeActivityEmbeddingComponentProvider.g()
        // Id 28 is the last explicit case, so an id such as 29 or -1 reaches the else branch
        // below.
        28 -> SafeActivityEmbeddingComponentProvider.x()
        else -> SafeActivityEmbeddingComponentProvider.e0()
    }
}
