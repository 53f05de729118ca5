package app.storage

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // SreeApplication is not in the build yet
class PreferencesRepositoryTest {
    @Test
    fun syncTimesAndIntervalAreSharedByEveryInstance() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val repository = PreferencesRepository(context)
        assertEquals(0L, repository.readLong(PreferencesRepository.statsLastSyncKey))
        assertEquals(PreferencesRepository.DEFAULT_SYNC_INTERVAL, repository.getSyncInterval())

        val before = System.currentTimeMillis()
        repository.markSynced(PreferencesRepository.statsLastSyncKey)
        repository.saveDelay(900_000L)

        val other = PreferencesRepository(context)
        assertTrue(other.getLastSync(PreferencesRepository.statsLastSyncKey) >= before)
        assertEquals(0L, other.readLong(PreferencesRepository.historyLastSyncKey))
        assertEquals(900_000L, other.readIntervalMillis())

        other.clear(PreferencesRepository.statsLastSyncKey)
        assertEquals(0L, repository.read(PreferencesRepository.statsLastSyncKey))
    }
}
