@file:JvmName("ResultBox")

package app.coroutines

/**
 * Wraps a finished coroutine value in kotlin.Result, as compiled Kotlin does when a suspend function returns a
 * Result (Result.box-impl). Java can't call Result's constructor, so the Java continuations call this instead.
 */
fun box(value: Any?): Any = Result.success(value)
