/*
 * Builds LiveData of the user's earnings by pairing the current-earning stream with the exchange
 * rate for the settings currency, then mapping the pair through a ValueMapper.
 */
package app.settings2

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.core4.LocaleCurrencySettings
import app.dispatch2.ValueMapper
import app.stats2.UserDonationDao
import com.samsung.sree.db.CurrentEarningDao
import com.samsung.sree.db.EarningsLiveData
import com.samsung.sree.db.ExchangeRateDao

class EarningsRepository {
    val currentEarningDao: CurrentEarningDao
    val userDonationDao: UserDonationDao
    val exchangeRateDao: ExchangeRateDao

    constructor(currEarningDao: CurrentEarningDao, userDonationDao: UserDonationDao, exchangeRateDao: ExchangeRateDao) : super() {
        this.currentEarningDao = currEarningDao
        this.userDonationDao = userDonationDao
        this.exchangeRateDao = exchangeRateDao
    }

    /**
     * Each call creates new sources and a new combined LiveData.
     */
    fun getEarningsData(): LiveData<Any?> {
        // Fetch raw data sources
        val earnings = currentEarningDao.observeCurrentEarning()
        
        // Use the LocaleCurrencySettings singleton to get currency code
        val currencyCode = LocaleCurrencySettings.getInstance().currencyCode
        // The currency code is read once per call, so following a later currency change takes a
        // new call.
        val rateFlow = exchangeRateDao.getExchangeRateLiveData(currencyCode)

        // Combine them using the custom EarningsLiveData wrapper
        val mediator = EarningsLiveData(earnings, rateFlow)

        // Return the mapped LiveData
        return mediator.map(ValueMapper(25))
    }
}
