/*
 * Runs awaitData on the main dispatcher, where LiveData.observeForever must be called.
 */
package app.core4

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun dispatchData() = withContext(Dispatchers.Main) { awaitData() }
