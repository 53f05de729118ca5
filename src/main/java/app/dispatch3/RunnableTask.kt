/*
 * Runs one of several unrelated actions on a target object, with the action chosen by kind and the
 * target cast to the type that branch expects, so a mismatched pair throws ClassCastException.
 * Kind 1 wires up a lockscreen service's LiveData sources, then subscribes one shared observer to
 * all of them on the main handler and refreshes the notification. The other kinds request focus,
 * lock an ad container, request an ad for an activity, request a carousel relayout, or snap a
 * stepped scroll view to the child nearest its center.
 */
package app.dispatch3

import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.google.android.material.carousel.CarouselLayoutManager
import com.samsung.sree.ads.presentation.widget.AdContainer
import com.samsung.sree.db.DonationRecordMapper
import com.samsung.sree.lockscreen.presentation.LockscreenService
import com.samsung.sree.widget.SteppedHorizontalScrollView
import app.di.PrefKey
import app.core4.AppContainer
import app.core4.AppUtils
import app.core4.LiveDataUtils
import app.core4.LocaleCurrencySettings
import app.topic.EvneBexBaseActivity
import app.format.MappingFunction
import app.art.binding.ExchangeRateModel
import app.dispatch2.ValueMapper
import app.stats2.StatsQueryMapper
import ads.AdsRepositoryImpl
import java.lang.ref.WeakReference

/**
 * Runnable that performs one of several posted tasks, selected by [kind].
 */
@Suppress("UNCHECKED_CAST")
class RunnableTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        // Any kind without its own branch is treated as a scroll view to snap.
        when (kind) {
            1 -> { // set up the observed LiveData and refresh
                val self = target as LockscreenService
                // Each `!!` on donationsRepository throws NullPointerException if the service has
                // no repository yet, before any observer is attached.
                self.amountLiveData = self.donationsRepository!!.currentEarningDao.observeCurrentEarning() as LiveData<Long?>

                // Room's invalidation tracker re-runs the StatsQueryMapper query whenever the
                // user_donation table changes; false is passed as inTransaction.
                self.donationsLiveData = self.donationsRepository!!.userDonationDao.database.invalidationTracker.createLiveData(
                    arrayOf<String>("user_donation"),
                    false,
                    StatsQueryMapper(2)
                ) as LiveData<List<*>?>

                val repository = self.donationsRepository!!
                // The currency code is read once from the current locale settings and held in a
                // local MutableLiveData that nothing else here updates.
                val currencyCode = MutableLiveData(LocaleCurrencySettings.current().currencyCode)
                // switchMap turns the currency code into an exchange-rate lookup from
                // exchangeRateDao, and map then converts each emitted value with ValueMapper(26).
                self.currencyLiveData = (LiveDataUtils.switchMap(
                        currencyCode,
                        MappingFunction(repository.exchangeRateDao, 4),
                        DonationRecordMapper()
                    ) as LiveData<Any?>).map(ValueMapper(26)) as LiveData<ExchangeRateModel?>

                self.lockscreenEnabledLiveData = AppUtils.getLockscreenEnabledLiveData()
                self.chargeScreenEnabledLiveData = AppUtils.getChargescreenEnabledLiveData()

                // Observing starts only after every LiveData is assigned, so each call attaches to
                // the new instance; observeForever and the notification's reads run on the main thread.
                val observer = self.observer as Observer<Any?>
                AppContainer.getInstance().mainHandler.execute {
                    (self.amountLiveData as LiveData<Any?>).observeForever(observer)
                    (self.donationsLiveData as LiveData<Any?>).observeForever(observer)
                    (self.currencyLiveData as LiveData<Any?>).observeForever(observer)
                    (self.lockscreenEnabledLiveData as LiveData<Any?>).observeForever(observer)
                    (self.chargeScreenEnabledLiveData as LiveData<Any?>).observeForever(observer)
                    // Because it runs inside the same posted block, the notification is rebuilt
                    // only after all five observers are attached.
                    self.updateNotification()
                }
            }

            2 -> { // request focus
                (target as FocusRequester).requestFocus()
            }

            4 -> {
                (target as AdContainer).isLocked = true
            }

            5 -> { // request an ad when none is loaded yet
                val activity = target as EvneBexBaseActivity

                // The request is skipped when an ad view already exists, and each nested check
                // below leaves quietly when its condition fails.
                if (activity.adView == null) {
                    if (PrefKey.ENHANCED_ADS.getBoolean()) {
                        val feature = activity.navigationBanner
                        if (feature != null) {
                            // The first tab entry serves as the ad spec; a null entry means no
                            // request is made.
                            val adSpec = activity.tabs[0]
                            if (adSpec != null) {
                                // The cast throws if the repository is any other implementation,
                                // and the activity is passed in a WeakReference so the pending
                                // request does not keep it alive.
                                val adsRepo = activity.adsRepository

                                (adsRepo as AdsRepositoryImpl).requestAd(
                                    adSpec,
                                    WeakReference(activity),
                                    com.zalbenix.utils.AppConsumers(activity, 7)
                                )
                            }
                        }
                    }
                }
            }

            6 -> { // request layout
                (target as CarouselLayoutManager).requestLayout()
            }

            else -> { // SteppedHorizontalScrollView — snap to nearest child
                val self = target as SteppedHorizontalScrollView
                val leftEdge = self.getScrollX()
                // Starting at the content width means index 0 is kept when there are no children
                // or none lies nearer than that distance.
                var closestDelta = self.contentLayout.getWidth()
                var closestIndex = 0
                // Example: view width 400 and scrollX 300 give a center of 500; a child at left
                // 450 with width 100 also centers at 500, so its delta is 0.
                val screenCenter = self.getWidth() / 2 + leftEdge
                for (i in 0..<self.contentLayout.getChildCount()) {
                    val child = self.contentLayout.getChildAt(i)
                    val childCenter = child.getLeft() + child.getWidth() / 2
                    val delta = Math.abs(childCenter - screenCenter)
                    if (delta < closestDelta) {
                        closestIndex = i
                        closestDelta = delta
                    }
                }
                val snapIndex: Int
                // Layout direction 1 is right-to-left, so the index is mirrored: with 5 children
                // and closest index 1, the step becomes 5 - 1 - 1 = 3.
                if (self.getLayoutDirection() == 1) {
                    snapIndex = self.contentLayout.getChildCount() - closestIndex - 1
                } else {
                    snapIndex = closestIndex
                }
                // The second argument is 20% of maxFlingVelocity, truncated to an Int; for example
                // 8000 gives 1600.
                self.scrollToStep(snapIndex, (self.maxFlingVelocity * 0.2).toInt())
            }
        }
    }
}
