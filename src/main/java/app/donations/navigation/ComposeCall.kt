package app.donations.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs composable content inside a lambda class of the navigation graph, which is handed the
 * caller's Composer: once compiled, a composable lambda is a function of (Composer, Int).
 */
@Suppress("UNCHECKED_CAST")
internal fun composeWith(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/**
 * A composable lambda instance as the composable function type that its caller takes. An `as` cast to a function
 * type checks the arity of the first function interface that the object implements (2 for a ComposableLambda), so it
 * fails for content with a receiver or parameters; this cast is the plain one.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> androidx.compose.runtime.internal.ComposableLambda.asContent(): T = this as T
