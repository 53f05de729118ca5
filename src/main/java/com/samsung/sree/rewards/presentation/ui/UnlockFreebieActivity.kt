/*
 * Opened from a URI to unlock a reward. Offline, it shows a dialog whose dismissal closes the
 * screen; it finishes silently when the store is unavailable and stops when redirectToFreIfNeeded
 * returns true. Otherwise it reads reward_id, unlock_type and ref from the URI query into a
 * RewardViewModel. A freebie is claimed directly for a signed-in account, or after a sign-in popup
 * returns RESULT_OK. A watch-ads unlock first asks StoreRepository whether a product is
 * unlockable, then claims a random reward. Outcomes reach UnlockFreebieResultHandler through the
 * ViewModel's LiveData observers.
 */
package com.samsung.sree.rewards.presentation.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.cards.support.AlertDialogUtils
import com.samsung.sree.R
import com.samsung.sree.db.UnlockType
import com.samsung.sree.db.DbConverters
import com.samsung.sree.ui.AppBaseActivity
import app.core4.AppUtils
import app.core4.NetworkUtils
import app.core4.UriUtils
import app.di.PrefKey
import cards.viewmodel.RewardViewModel
import cards.viewmodel.claimRandomReward
import account.sync.SamsungAccountManager
import app.store2.StoreRepository
import dagger.hilt.android.AndroidEntryPoint
import dialog.UnlockFreebieResultHandler
import javax.inject.Inject

@AndroidEntryPoint
class UnlockFreebieActivity : app.activity.injection.InjectedActivity(5) {
    lateinit var viewModel: RewardViewModel
    lateinit var progressBar: ProgressBar
    /**
     * Registered as a field initializer because registration must happen before the activity
     * starts. The callback reads viewModel, which onCreate assigns before the launcher can be
     * used; a cancelled sign-in closes the screen.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) viewModel.claimReward() else finish()
        }

    @Inject
    lateinit var storeRepository: StoreRepository

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        if (AppUtils.isStandaloneLaunch(this)) {
            setTheme(R.style.OpaqueBackgroundTheme)
        }
        super.onCreate(savedInstanceState)
        // Returns before setContentView, so no layout or ViewModel exists; dismissing the dialog
        // in any way closes the activity.
        if (!NetworkUtils.isNetworkConnected(this)) {
            val builder = AlertDialogUtils.createBuilder(this).apply {
                setMessage(getString(R.string.no_connection))
                setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            }
            val alertDialog = builder.create()
            alertDialog.setOnDismissListener { finish() }
            AlertDialogUtils.applyOnShowStyle(this, alertDialog, -1)
            alertDialog.show()
            return
        }

        if (PrefKey.IS_STORE_AVAILABLE.getBoolean().not()) {
            finish()
            return
        }

        if (redirectToFreIfNeeded()) {
            return
        }
        setContentView(R.layout.activity_unlock_freebie)
        viewModel = ViewModelProvider(this)[RewardViewModel::class.java]
        progressBar = findViewById(R.id.progress_bar)
        // Reward data reveals the reward (ShowRewardActivity); a claim that ends without one shows the error.
        viewModel.rewardData.observe(
            this
        ) { UnlockFreebieResultHandler(this, 0)(it) }
        viewModel.claimFinished.observe(this) { UnlockFreebieResultHandler(this, 1)(it) }
        // After recreation the observers are attached again, but no new claim is started.
        if (savedInstanceState == null) {
            progressBar.visibility = View.VISIBLE
            val rewardId = intent.data?.getQueryParameter("reward_id")
            val unlockTypeVar = intent.data?.getQueryParameter("unlock_type")
            // A missing unlock_type defaults to FREEBIE, while a value that parseUnlockType maps
            // to null closes the screen.
            val unlockType = if (unlockTypeVar == null) {
                UnlockType.FREEBIE
            } else {
                DbConverters.parseUnlockType(unlockTypeVar)
            }
            if (unlockType == null) {
                finish()
                return
            }
            val entryPoint = intent.data?.getQueryParameter("ref")
            // A missing reward_id or ref becomes an empty string.
            viewModel.rewardId = rewardId ?: ""
            viewModel.unlockType = unlockType
            viewModel.entryPoint = entryPoint ?: ""
            when (unlockType) {
                UnlockType.FREEBIE -> {
                    // Claiming needs a signed-in account
                    if (SamsungAccountManager.getInstance().profileLiveData.value != null) {
                        viewModel.claimReward()
                    } else {
                        val signInIntent = SamsungAccountManager.createSignInPopupIntent
                        // The claim continues in resultLauncher's callback once the popup returns.
                        resultLauncher.launch(signInIntent)
                    }
                }

                UnlockType.WATCH_ADS -> {
                    // The query uses the lowercase enum name. On its first emission the observer
                    // claims a random reward when a product can still be unlocked by watching ads,
                    // else closes the screen; claimFinished closes it after a claim.
                    val unlockable = storeRepository.observeUnlockable(listOf(unlockType.name.lowercase()))
                    // An anonymous object is used so that this refers to the observer itself and
                    // can be removed inside onChanged.
                    unlockable.observe(this, object : Observer<Boolean> {
                        override fun onChanged(value: Boolean) {
                            unlockable.removeObserver(this)
                            if (value) viewModel.claimRandomReward() else finish()
                        }
                    })
                }

                else -> finish()
            }
        }
    }

    companion object {
        /**
         * JvmField exposes claimUri to Java callers as a static field instead of a getter.
         */
        @JvmField
        val claimUri: Uri = UriUtils.buildGlobalGoalsUri("claim")
    }
}
