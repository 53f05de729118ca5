package app.payment5

import androidx.lifecycle.asFlow
import com.samsung.sree.db.DatabaseProvider
import kotlinx.coroutines.flow.update

suspend fun observeEarnings(viewModel: AdsViewModel) = DatabaseProvider.getInstance().getEarningsLiveData().asFlow().collect { count ->
    viewModel.mutableAdsState.update {
        // A null row or empty text shows as "0", and missing availability counts as false.
        EarningsSuccess(
            count?.formattedEarning?.takeIf { it.isNotEmpty() } ?: "0",
            count?.hasAvailableEarning ?: false,
        )
    }
}
