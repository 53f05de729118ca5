/*
 * Shows one leaderboard user's details. onCreate reads the user, an amount, a canWin flag and a
 * DonationRecord from intent extras, stores them in LeaderboardUserViewModel, and binds a header
 * strip built from them. Cards from the same view model fill the list. When canWin is set,
 * leaderboard updates rebuild the options menu and exchange-rate updates replace the stored
 * record.
 */
package com.samsung.sree.ui

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.features.HeaderView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout as CollapsingToolbarLayout2
import com.samsung.sree.R
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.db.DonationRecord
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser
import com.samsung.sree.widget.CardContainer
import com.samsung.sree.widget.TopDonorsContainer
import dagger.hilt.android.AndroidEntryPoint
import app.feed.LeaderboardUserViewModel
import app.leaderboard.LeaderboardRepository

@AndroidEntryPoint
class UserDetailsActivity : AppBaseActivity() {
    lateinit var viewModel: LeaderboardUserViewModel
    private var appBarHelper: HeaderView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_card_list)
        applyWindowInsetsListener(findViewById(R.id.coordinator))
        viewModel = ViewModelProvider(this).get(LeaderboardUserViewModel::class.java)
        val cardContainer = findViewById<CardContainer>(R.id.card_container)
        cardContainer.model = viewModel
        viewModel.cards.observe(this) { cards -> cardContainer.setCards(cards) }
        // Extras are read under the keys as they stand. A missing or wrongly typed user or record
        // becomes null, and a missing amount or flag becomes 0 or false.
        val user = intent.getSerializableExtra("user") as? LeaderboardUser
        val amount = intent.getLongExtra("last_update", 0L)
        val canWin = intent.getBooleanExtra("active_user", false)
        val userStats = intent.getSerializableExtra("exchange_rate") as? DonationRecord
        val displayName = user?.name ?: ""
        val appBarHelper = HeaderView(this, displayName, 4)
        appBarHelper.appBar.findViewById<FrameLayout>(R.id.app_bar_content).layoutParams.height =
            ViewGroup.LayoutParams.WRAP_CONTENT
        // Scroll plus enter-always lets the collapsing toolbar scroll off with the list and come
        // back on any downward scroll.
        appBarHelper.appBar.findViewById<CollapsingToolbarLayout2>(R.id.collapsing_toolbar)
            ?.apply {
                val params = layoutParams as AppBarLayout.LayoutParams
                params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                layoutParams = params
            }
        appBarHelper.setup(savedInstanceState)
        this.appBarHelper = appBarHelper
        // Without both objects the view model keeps its defaults and no header strip is bound,
        // since bindHeader needs them non-null.
        if (user == null || userStats == null) {
            return
        }
        viewModel.user = user
        viewModel.donationAmount = amount
        viewModel.canWin = canWin
        viewModel.userStats = userStats
        viewModel.showUserStats()
        if (canWin) {
            (viewModel.leaderboardRepository as LeaderboardRepository).observeLeaderboards().observe(this) {
                invalidateOptionsMenu()
            }

            // Only userStats is replaced here. The header strip keeps the name and amount it was
            // bound with, because bindHeader runs once.
            DatabaseProvider.getInstance().observeExchangeRate().observe(this
            ) { c: DonationRecord? -> viewModel.userStats = c }
        }
        bindHeader()
    }

    /**
     * Requires user, userStats and appBarHelper to be set, which onCreate ensures before calling
     * it; otherwise the !! checks throw.
     */
    fun bindHeader() {
        val headerStrip = TopDonorsContainer(this)
        headerStrip.setUserDetailsHeader(viewModel.user!!, viewModel.donationAmount, viewModel.canWin, viewModel.userStats!!.name, viewModel.userStats!!.amount)
        headerStrip.changeTextColor(Color.WHITE)
        appBarHelper!!.setContent(headerStrip)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (viewModel.canWin) {
            menuInflater.inflate(R.menu.leaderboard_menu, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Runs each time the menu is prepared. The safe calls skip both items when the menu was
        // not inflated because canWin is false.
        menu?.findItem(R.id.change_leaderboard)?.isVisible = false
        menu?.findItem(R.id.change_consent)?.isVisible = false
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        appBarHelper?.saveState(outState)
    }
}
