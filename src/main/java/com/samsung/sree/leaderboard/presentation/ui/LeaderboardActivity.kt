/*
 * Shows a scrollable leaderboard that is either global or per-country, starting from the deep
 * link's type parameter and switched from the options menu. The view model holds the current type,
 * the signed-in user and the exchange rate, and reloads items when asked after each type change.
 * Each observed result is handed to a callback object, which the list follows. Every account
 * profile emission rechecks consent and opens a non-cancelable dialog when a user exists but
 * permission has not been granted. The header view saves and restores its own state across
 * recreation.
 */
package com.samsung.sree.leaderboard.presentation.ui

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.DispatchingFunction2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.injection.InjectedActivity
import app.di.PrefKey
import app.features.HeaderView
import app.leaderboard2.LeaderboardAdapter
import app.leaderboard2.LeaderboardCallbacks
import app.leaderboard2.ConsentDialogFragment
import app.core4.UriUtils
import account.sync.SamsungAccountManager
import analytics.AnalyticsManager
import com.google.android.material.appbar.AppBarLayout
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.leaderboard.domain.model.LeaderboardType
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser
import com.samsung.sree.ui.WebviewActivity
import com.samsung.sree.ui.WebviewLauncher
import leaderboard.LeaderboardViewModel

class LeaderboardActivity : InjectedActivity(8) {

    /**
     * Created lazily on first access and kept across configuration changes by the viewModels
     * delegate.
     */
    val viewModel by viewModels<LeaderboardViewModel>()
    var toolbar: HeaderView? = null

    /**
     * Assigned in onCreate only after the content view is set; both early-return paths leave it
     * uninitialized.
     */
    private lateinit var usersRecycler: RecyclerView
    lateinit var leaderboardAdapter: LeaderboardAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either early return leaves the activity with no content, adapter or observers.
        if (redirectToFreIfNeeded())
            return
        if (!PrefKey.IS_LEADERBOARD_AVAILABLE.boolean) {
            finish()
            return
        }
        setContentView(R.layout.activity_leaderboard)
        usersRecycler = findViewById(R.id.top_users_recycler)
        applyWindowInsetsListener(window.decorView)

        // Matches the type parameter against COUNTRY case-insensitively; any other value or a
        // missing parameter gives GLOBAL, e.g. type=Country gives COUNTRY and type=weekly gives
        // GLOBAL.
        val initialLeaderboardType = intent.data?.getQueryParameter("type")?.let {
            if (it.equals(LeaderboardType.COUNTRY.toString(), true)) {
                LeaderboardType.COUNTRY
            } else {
                LeaderboardType.GLOBAL
            }
        } ?: LeaderboardType.GLOBAL

        // Set before updateItems so the first reload uses the requested type.
        viewModel.type = initialLeaderboardType
        viewModel.updateItems()
        // The entry event is logged even without a source parameter, because orEmpty keeps the
        // bundle value non-null.
        val source = intent.data?.getQueryParameter("source").orEmpty()
        val entryBundle = Bundle()
        entryBundle.putString(EventParam.type.name, initialLeaderboardType.name)
        entryBundle.putString(EventParam.entryPoint.name, source)
        AnalyticsManager.logEvent(Event.LEADERBOARD_ENTRY, entryBundle)

        // The app bar content is made to wrap its content height, and restoreState gets a null
        // bundle on a first launch.
        toolbar = HeaderView(
            this, getString(R.string.leaderboard_title)
        ).apply {
            (appBar as AppBarLayout).findViewById<FrameLayout>(R.id.app_bar_content).layoutParams.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
            restoreState(savedInstanceState)
        }

        // a row opens its donor's details: the adapter takes the merged a_2, whose kind 13 is that click
        leaderboardAdapter = LeaderboardAdapter(DispatchingFunction2(this, 13) as (LeaderboardUser, Boolean) -> Unit)
        with(usersRecycler) {
            layoutManager = LinearLayoutManager(context)
            adapter = leaderboardAdapter
        }

        // Each emitted result goes to a callback object of kind 1, and the observer is tied to
        // this activity's lifecycle.
        viewModel.result.observe(this) { LeaderboardCallbacks(this, 1)(it) }
        // the screen fetches the leaderboards when it opens (kind 0: reload); the list follows the stored ones
        LeaderboardCallbacks(this, 0)(null)
        // LiveData calls login on each profile emission while the activity is at least started, so
        // signing in during the visit can bring up the consent prompt.
        SamsungAccountManager.getInstance().profileLiveData.observe(this) { login() }
    }

    /**
     * Acts only for a signed-in user who has not granted leaderboard permission; otherwise it does
     * nothing.
     */
    private fun login() {
        val user = viewModel.user
        if (user != null && !PrefKey.LEADERBOARD_PERMISSION_GRANTED.boolean) {
            showConsentDialog()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.leaderboard_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Toggles between the two types and reloads, then scrolls to the first row and expands the app
     * bar without animation. Handled items return true, and all others fall through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.change_leaderboard) {
            if (viewModel.type === LeaderboardType.GLOBAL) {
                changeLeaderboardType(LeaderboardType.COUNTRY)
                viewModel.updateItems()
            } else {
                changeLeaderboardType(LeaderboardType.GLOBAL)
                viewModel.updateItems()
            }
            usersRecycler.scrollToPosition(0)
            toolbar?.let {
                (it.appBar as AppBarLayout).setExpanded(true, false)
            }
            return true
        } else if (item.itemId == R.id.change_consent) {
            showConsentDialog()
            return true
        } else if (item.itemId == R.id.faq) {
            AnalyticsManager.logEvent(Event.LEADERBOARD_FAQ_CLICKED, null)
            WebviewLauncher.open(this, WebviewActivity.Content.FAQ_LB)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The switch item is titled with the type it leads to, not the one shown: on GLOBAL it reads
     * the country label. The consent item is visible only while a user exists and permission is
     * not granted.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.change_leaderboard)?.let {
            it.title = if (viewModel.type === LeaderboardType.GLOBAL) {
                getString(R.string.leaderboard_type_country)
            } else {
                getString(R.string.leaderboard_type_global)
            }
        }

        menu?.findItem(R.id.change_consent)?.let {
            it.isVisible =
                !PrefKey.LEADERBOARD_PERMISSION_GRANTED.boolean && viewModel.user != null
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Logs the new type and stores it but does not reload, so callers must follow with
     * updateItems.
     */
    private fun changeLeaderboardType(leaderboardType: LeaderboardType) {
        val bundle = Bundle()
        bundle.putString(EventParam.newType.name, leaderboardType.toString())
        AnalyticsManager.logEvent(Event.LEADERBOARD_TYPE_CHANGE, bundle)
        viewModel.type = leaderboardType
    }

    /**
     * Pairs with restoreState in onCreate; the toolbar is null if onCreate returned early.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        toolbar?.saveState(outState)
    }

    /**
     * Requires a non-null user and exchange rate, since each !! throws NullPointerException
     * otherwise. The dialog is not cancelable, so back presses and outside taps do not close it.
     */
    fun showConsentDialog() {
        val bundle = bundleOf(
            "user" to viewModel.user!!,
            "currency" to viewModel.exchangeRate!!.name,
            "rate" to viewModel.exchangeRate!!.amount
        )
        val fragment = ConsentDialogFragment()
        fragment.arguments = bundle
        fragment.isCancelable = false
        fragment.show(supportFragmentManager, "dialog_leaderboard_consent")
    }

    companion object {
        /**
         * Built once, when the companion is first initialized.
         */
        val leaderboardUri: Uri = UriUtils.buildGlobalGoalsUri("leaderboard")
    }
}
