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
