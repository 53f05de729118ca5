/*
 * One observer class serves several MainActivity LiveData sources. The constructor's type selects
 * the branch in onChanged and the type t is cast to: Long, AutoDonatePopupData, String, Boolean,
 * Boolean, and UserPopups for any other number. Each branch reads preference keys and shows
 * dialogs through the activity's supportFragmentManager. Popups with a background image preload it
 * with Glide and leave showing to the load listener's action. A value of the wrong type for its
 * branch throws ClassCastException.
 */
package app.ui2

import account.UserPopups
import ads.AdsRepositoryImpl
import android.os.Bundle
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.cards.RedeemState
import com.bumptech.glide.Glide
import com.google.gson.GsonBuilder
import com.samsung.sree.account.model.PopupType
import com.samsung.sree.db.AutoDonatePopupData
import com.samsung.sree.db.UnlockType
import com.samsung.sree.sync.SyncEndpoint
import com.samsung.sree.ui.FcmPopup
import com.samsung.sree.ui.MainActivity
import app.donations.ui.ActionRunner
import app.core4.ImageLoadListener
import kotlinx.coroutines.launch
import kotlin.concurrent.thread
import app.util.LogUtils
import app.payments.core.ActionDispatcher
import app.di.PrefKey
import app.sync4.SyncManager

class MainActivityObserver(private val activity: MainActivity, private val type: Int) :
    Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                t as Long?
                val status = PrefKey.CAN_REDEEM_PRIZE_STATUS.getInt()
                // When the redeem status equals GET_REDEEM's ordinal, the reward screen opens.
                // Otherwise a thanks dialog appears with t, and reward details are added only when
                // a last reward id is stored.
                if (status == RedeemState.GET_REDEEM.ordinal)
                    activity.openWatchAdReward()
                else {
                    val rewardId = PrefKey.WATCH_AD_LAST_REWARD_ID.getString()
                    if (rewardId.isEmpty())
                        ThanksForWatchingDialog.showNow(activity.supportFragmentManager, t!!)
                    else {
                        ThanksForWatchingDialog.showWithDetails(
                            activity.supportFragmentManager, t!!,
                            rewardId, UnlockType.WATCH_ADS.toString(), null
                        )
                    }
                }
            }

            1 -> {
                t as AutoDonatePopupData?
                val viewModel = activity.viewModel
                // The sync is launched every time this branch runs, before and independent of
                // whether a popup is shown.
                viewModel.viewModelScope.launch { viewModel.sync() }
                val fm = activity.supportFragmentManager
                // A popup appears only when the debug block flag is off, data is present and it is
                // not already marked shown.
                if (!PrefKey.DEBUG_BLOCK_DIALOGS_ON_START.getBoolean() && t != null && !t.shown) {
                    if (t.imageUrl.isNullOrEmpty()) {
                        val args = bundleOf("dialog_data" to t)
                        val dialog = FcmDialogFragment()
                        dialog.arguments = args
                        dialog.show(fm, "AutoDonationDialog")
                    } else {
                        val action = ActionRunner(
                            18, t,
                            fm
                        )
                        // preload fetches the image into Glide's cache without a view. The dialog
                        // is not shown here: the action passed to ImageLoadListener runs from its
                        // callback.
                        Glide.with(activity).load(t.imageUrl).listener(ImageLoadListener({ action() }, null)).preload()
                    }
                }
            }

            2 -> {
                t as String?
                if (TextUtils.isEmpty(t))
                    return

                val fm = activity.supportFragmentManager
                // Showing a fragment after the manager has saved its state would throw
                // IllegalStateException, so the popup is skipped instead.
                if (fm.isStateSaved)
                    return

                // This return exits onChanged, not just the lambda, so any dialog already present
                // suppresses the FCM popup.
                fm.fragments.forEach {
                    if (it is DialogFragment)
                        return
                }

                // The popup content comes from the stored JSON preference, and t serves only as a
                // trigger. Lenient Gson accepts some malformed JSON, and an empty preference
                // yields a default FcmPopupData.
                val json = PrefKey.FCM_POPUP_DATA.getString()
                val data = if (json.isNullOrEmpty())
                    FcmPopup.FcmPopupData()
                else {
                    val g = GsonBuilder()
                        .setLenient().create()
                    g.fromJson(json, FcmPopup.FcmPopupData::class.java)
                }

                // Data that is not valid shows nothing.
                if (data.isValid) {
                    val hasBg = !data.imageUrl.isNullOrEmpty()
                    if (hasBg) {
                        val url = data.imageUrl
                        val action = ActionDispatcher(fm, 6)
                        Glide.with(activity).load(url).listener(ImageLoadListener({ action() }, null)).preload()
                    } else
                        FcmPopup().show(fm, "FcmPopup")
                }
            }

            3 -> {
                // The value means "disable ads", so only false loads the ads repository and stores
                // ADS_ENABLED as true; true does nothing here.
                val disableAds = t as Boolean
                if (!disableAds) {
                    // Ads Just Enabled
                    (activity.injectedAdsRepository as AdsRepositoryImpl).load()
                    PrefKey.ADS_ENABLED.setBoolean(true)
                }
            }

            4 -> {
                val showWhatsNew = t as Boolean

                // The tag lookup keeps a re-emitted true from stacking a second What's New dialog.
                if (showWhatsNew && activity.supportFragmentManager.findFragmentByTag("WhatsNewDialog") == null) {
                    WhatsNewDialog().show(activity.supportFragmentManager, "WhatsNewDialog")
                }
            }
            else -> {
                (t as UserPopups?)?.let { popups ->

                    if (popups.type == PopupType.MONTHLY_REWARD) {
                        // A monthly reward first starts a sync of four endpoints, then shows the
                        // reward dialog with five popup fields as string arguments.
                        SyncManager.syncEndpoints(
                            SyncEndpoint.ARTS,
                            SyncEndpoint.WALLPAPER_PACKS,
                            SyncEndpoint.WATCH_FACES_PACKS,
                            SyncEndpoint.STORE_PRODUCTS
                        )
                        val fragment = RewardDialogFragment()
                        val args = Bundle()
                        args.putString("assetUrl", popups.assetUrl)
                        args.putString("title", popups.title)
                        args.putString("message", popups.message)
                        args.putString("actionUrl", popups.actionUrl)
                        args.putString("actionUrl2", popups.actionUrl2)
                        fragment.arguments = args
                        fragment.show(activity.supportFragmentManager, "MonthlyRewardDialog")
                    } else {
                        // Any other popup type is only logged, with no dialog shown.
                        LogUtils.logError("popups", "Unknown popup type: ${popups.type}")
                    }

                    // The popup is removed once shown, whatever its type, including unknown types that
                    // were only logged; the next stored one follows.
                    val repository = activity.appDatabase
                    // The delete runs on a plain background thread, off the main thread that calls
                    // onChanged.
                    thread {
                        repository.userPopupsDao.deletePopup(popups)
                    }
                }
            }
        }
    }
}
