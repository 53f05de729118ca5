/*
 * Combines four observed sources into one CardDonateStatsData for a donation statistics card: the
 * currency, the donation total, the user's donations and the history rows. Each source calls
 * publishIfReady when it emits. That method publishes nothing until all four hold a value. After
 * that, every emission republishes using the latest value of all four, together with the display
 * flags given to the constructor.
 */
package app.cards

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.room.coroutines.createFlow
import com.samsung.sree.cards.CardDonateStatsData
import com.samsung.sree.cards.StatsRow
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.server.ServerClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.core4.AppUtils
import app.storage.PreferencesRepository
import app.storage.SyncEventBus
import app.stats.StatsRepository
import app.sync.HistoryQuery

class DonateStatsLiveData(
    private val showSummary: Boolean,
    private val showChart: Boolean,
    private val showRows: List<*>,
    private val showTotal: Boolean
) : MediatorLiveData<CardDonateStatsData>() {
    
    private val currencyData = DatabaseProvider.get().observeCurrency()

    private val donationTotal = DatabaseProvider.get().observeDonationTotal()

    /**
     * The donations list comes from a StatsRepository built here, which gets its own IO coroutine
     * scope. The SupervisorJob keeps one failed child job from cancelling the scope's other jobs.
     */
    private val donationsList = PreferencesRepository(AppUtils.get()).let { preferences ->
        StatsRepository(
            SreeDatabase.getInstance(),
            ServerClient.api,
            preferences,
            SyncEventBus(preferences),
            CoroutineScope(SupervisorJob() + Dispatchers.IO)
        ).observeUserDonations()
    }

    // Room flow that re-emits whenever the "history" table changes
    private val historyList = SreeDatabase.getInstance().historyDao().let { dao ->
        createFlow(dao.database, false, arrayOf("history"), HistoryQuery(dao, 0))
    }.asLiveData()

    /**
     * MediatorLiveData observes these sources only while this object has an active observer, so
     * publishIfReady runs only during that time.
     */
    init {
        addSource(currencyData) {
            publishIfReady()
        }
        addSource(donationTotal) {
            publishIfReady()
        }
        addSource(donationsList) {
            publishIfReady()
        }
        addSource(historyList) {
            publishIfReady()
        }
    }

    /**
     * Returns early while any source is still null. If the donation total emits first, nothing is
     * posted until currency, donations and history have also emitted once.
     */
    fun publishIfReady() {
        val currency = currencyData.value ?: return
        val total = donationTotal.value ?: return
        val donations = donationsList.value ?: return
        val history = historyList.value ?: return

        // postValue hands the value to the main thread later. Several posts made before it runs
        // reach observers as the last one only.
        postValue(
            CardDonateStatsData(
                showSummary,
                showRows as List<StatsRow>,
                total,
                donations,
                currency.name,
                currency.amount,
                showChart,
                history,
                showTotal
            )
        )
    }
}
