package functions

import androidx.compose.runtime.Composable

/** Composable content drawn in a receiver scope (a row, a lazy item): a Compose content lambda written as a class. */
fun interface LazyItemContent<in S> {
    @Composable
    operator fun invoke(scope: S)
}
