package app.payment5

import androidx.lifecycle.asFlow
import app.core4.CurrencyFormats
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.db.UserEarnings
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

/** The earnings in the user's currency, as the donate screen shows them. */
private val UserEarnings.formattedEarning: String
    get() = CurrencyFormats.format(CurrencyFormats.convert(income, exchangeRate.amount), exchangeRate.name)

/** Whether there are earnings to donate. */
private val UserEarnings.hasAvailableEarning: Boolean
    get() = income > 0
