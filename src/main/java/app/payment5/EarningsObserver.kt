/*
 * Sends each earnings value from the database's LiveData to a ValueCollector for the view model;
 * collect suspends until cancelled.
 */
package app.payment5

import androidx.lifecycle.asFlow
import app.flow2.ValueCollector
import com.samsung.sree.db.DatabaseProvider

class EarningsObserver(private val viewModel: DonationViewModel) {
    suspend fun observe() {
        DatabaseProvider.getInstance().getEarningsLiveData().asFlow().collect(ValueCollector(viewModel, 26))
    }
}
