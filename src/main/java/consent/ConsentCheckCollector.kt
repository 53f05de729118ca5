package consent

import androidx.lifecycle.asFlow
import app.di.PrefKey
import com.samsung.sree.ui.AppBaseActivity
import kotlinx.coroutines.flow.first
import ads.AdsRepository

class ConsentCheckCollector(
        private val activity: AppBaseActivity,
        private val adsRepository: AdsRepository
) {

    /**
     * Suspends until USER_COUNTRY is non-null; an empty value still resolves to UNSET and applies
     * nothing.
     */
    suspend fun collect() {
        // Waits for the user's country before applying the matching privacy law.
        PrefKey.USER_COUNTRY.getLiveData().asFlow().first { it != null }
        ConsentManager.applyConsentForLaw(activity, adsRepository)
    }
}
