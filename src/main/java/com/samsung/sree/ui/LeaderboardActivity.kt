/*
 * Shows users ranked on a global or a country leaderboard. onCreate first sends the user to the
 * first-run experience if it has not been shown, and closes the screen if the leaderboard is
 * unavailable. It then takes the board type from the deep link, refreshes the view model, logs the
 * entry, builds a collapsing header and binds an adapter to the view model's users. The options
 * menu switches the board type, opens the consent dialog or opens the FAQ. onPrepareOptionsMenu
 * labels the switch item and decides whether the consent item is visible.
 */
package com.samsung.sree.ui

import adapters.LeaderboardAdapter
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.samsung.sree.ActionBarHeader
import app.di.PrefKey as AppPrefs
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.db.LiveDataObserver
import app.core4.UriUtils
import handlers.ActivityCallback
import observer.ShareChallengeObserver
import analytics.AnalyticsManager as Analytics
import viewmodel.LeaderboardViewModel

class LeaderboardActivity : BaseActivity() {
    /**
     * Builds the LeaderboardViewModel on first use of the viewModel delegate below, with a factory
     * that receives this activity.
     */
    private val viewModelLazy =
        ViewModelLazy(
            LeaderboardViewModel::class,
            { viewModelStore },
            LeaderboardFactory(
                this
            ), { defaultViewModelCreationExtras }
        )

    lateinit var usersRecycler: RecyclerView
    /**
     * Nullable because it is set only after both gates in onCreate pass. onSaveInstanceState and
     * the menu handler therefore use ?. on it.
     */
    var toolbarHelper: ActionBarHeader? = null
    lateinit var leaderboardAdapter: LeaderboardAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContentView, so a redirect finishes without building any layout. The
        // launch intent is passed on to the first-run screen.
        if(!AppPrefs.FIRST_RUN_EXPERIENCE_SHOWN.boolean) {
            val tempIntent = intent
            FirstRunTimeExpActivity.launch(this, tempIntent, true)
            finish()
            return
        }

        if (!AppPrefs.IS_LEADERBOARD_AVAILABLE.boolean) {
            finish()
            return
        }

        setContentView(R.layout.activity_leaderboard)
        usersRecycler = findViewById(R.id.top_users_recycler)

        setInsetListener(findViewById(R.id.coordinator), false)

        // open leaderboard with desired type
        val deepLinkUri = intent.data
        // For example, "?type=country" matches COUNTRY regardless of case. A missing value,
        // "global" or anything else selects GLOBAL.
        val typeParam = deepLinkUri?.getQueryParameter("type") ?: ""
        val https = LeaderboardType.COUNTRY
        val leaderboardType = if (typeParam.equals(https.toString(), ignoreCase = true)) {
            https
        } else {
            LeaderboardType.GLOBAL
        }
        viewModel.leaderboardType = leaderboardType
        viewModel.refresh()

        // track analytics with entry point
        val entryPoint = intent.data?.getQueryParameter("source") ?: ""
        Analytics.logEvent(
            Event.LEADERBOARD_ENTRY, Bundle().apply {
                putString(EventParam.type.name, leaderboardType.name)
                putString(EventParam.entryPoint.name, entryPoint)
            }
        )

        val title = getString(R.string.leaderboard_title)
        val header = ActionBarHeader(this, title, 4)
        (header.appBarLayout as AppBarLayout).findViewById<FrameLayout>(R.id.app_bar_content).layoutParams.height =
            ViewGroup.LayoutParams.WRAP_CONTENT
        header.onCreate(savedInstanceState)
        toolbarHelper = header

        leaderboardAdapter = LeaderboardAdapter(ActivityCallback(this, 4))
        usersRecycler.run {
            layoutManager = LinearLayoutManager(usersRecycler.context)
            adapter = leaderboardAdapter
        }
        viewModel.users.observe(
            this,
            LiveDataObserver(
                ShareChallengeObserver(
                    this,
                    12
                ), 5
            )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.leaderboard_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.change_leaderboard -> {
                // change leaderboard
                if (viewModel.leaderboardType == LeaderboardType.GLOBAL) {
                    Analytics.logEvent(
                        Event.LEADERBOARD_TYPE_CHANGE, Bundle().apply {
                            putString(EventParam.newType.name, LeaderboardType.COUNTRY.toString())
                        }
                    )
                    viewModel.leaderboardType = LeaderboardType.COUNTRY
                } else {
                    Analytics.logEvent(
                        Event.LEADERBOARD_TYPE_CHANGE, Bundle().apply {
                            putString(EventParam.newType.name, LeaderboardType.GLOBAL.toString())
                        }
                    )
                    viewModel.leaderboardType = LeaderboardType.GLOBAL
                }
                viewModel.refresh()
                // After a switch the list jumps to the top and the header expands without
                // animation, so the new board starts at its first rank.
                usersRecycler.scrollToPosition(0)
                toolbarHelper?.let { (it.appBarLayout as AppBarLayout).setExpanded(true, false) }
                return true
            }
            R.id.change_consent -> {
                // show consent dialog
                showConsentDialog()
                return true
            }
            R.id.faq -> {
                Analytics.logEvent(Event.LEADERBOARD_FAQ_CLICKED, null)
                WebviewActivity.start(
                    this,
                    WebviewActivity.Content.FAQ_LB
                )
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.change_leaderboard)?.apply {
            // The label names the other board, the one a tap would switch to.
            title = if (viewModel.leaderboardType == LeaderboardType.GLOBAL) {
                getString(R.string.leaderboard_type_country)
            } else {
                getString(R.string.leaderboard_type_global)
            }
        }
        // showConsentDialog relies on currentUser being non-null; this visibility rule checks for
        // that when the menu is prepared.
        menu?.findItem(R.id.change_consent)?.isVisible =
            !AppPrefs.LEADERBOARD_PERMISSION_GRANTED.boolean && viewModel.currentUser != null

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Passes the bundle to the header so it can store its own state.
        toolbarHelper?.onSaveInstanceState(outState)
    }

    /**
     * This is a delegated property resolved on first access, so declaring it after onCreate does
     * not affect when it becomes usable.
     */
    private val viewModel: LeaderboardViewModel by viewModelLazy

    private fun showConsentDialog() {
        LeaderboardConsentDialog().run {
            arguments =
                bundleOf(
                    "user" to viewModel.currentUser!!,
                    "currency" to viewModel.exchangeRate!!.currency,
                    "rate" to viewModel.exchangeRate!!.rate
                )
            // Not cancelable, so the back button or a tap outside does not close it; the user has
            // to answer inside the dialog.
            isCancelable = false
            show(supportFragmentManager, "dialog_leaderboard_consent")
        }
    }

    @Keep
    enum class LeaderboardType {
        GLOBAL,
        COUNTRY
    }

    companion object {
        /**
         * Link used to open this screen; its query may carry "type" and "source".
         */
        val leaderboardUri: Uri = UriUtils.build("leaderboard")
    }
}
