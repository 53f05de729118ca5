package app.generation

import app.core4.AppUtils
import app.di.AppComponent
import app.hilt.ViewModelEntryPoint
import dagger.hilt.android.EntryPointAccessors

/**
 * Shared default actions and lazy lookups, selected by [index]: 17 gives the reactions repository,
 * 21 the store repository (both from the app component); every other index is an action that does
 * nothing, such as an image load's success or error callback.
 */
class DefaultLambda<T>(val index: Int) : Function0<T> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (index) {
        17 -> component().reactionsRepositoryProvider.get()
        21 -> component().storeRepositoryProvider.get()
        else -> Unit
    } as T

    private fun component(): AppComponent =
        EntryPointAccessors.fromApplication(AppUtils.activeContext, ViewModelEntryPoint::class.java) as AppComponent
}
