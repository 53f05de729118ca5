/*
 * Hosts a card list screen titled with the how-to-use string. onCreate wires a header and a
 * CardContainer fed by FeedViewModel's cards, and it reloads the cards whenever the ads repository
 * reports a new update time. The header's state is saved and passed back into setup on
 * re-creation, and a companion URI identifies the screen.
 */
package com.samsung.sree.ui

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import ads.AdsRepository
import analytics.AnalyticsManager.logEvent
import app.features.HeaderView
import app.activity.injection.InjectedActivity
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.widget.CardContainer
import app.feed.FeedViewModel
import javax.inject.Inject
import app.core4.LiveDataUtils
import app.core4.UriUtils.buildGlobalGoalsUri

class HowToUseActivity : InjectedActivity(3) {
    private lateinit var appBarHelper: HeaderView
    lateinit var cardContainer: CardContainer
    /** The second AdsRepository field that InjectedActivity fills for this screen. */
    lateinit var pageAdsRepository: AdsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this returns true the screen stops here, so no view, header or observer is set up.
        if (redirectToFreIfNeeded()) return
        logEvent(Event.NAV_HOW_TO_USE_ENTERED, null)
        setContentView(R.layout.common_card_list)
        appBarHelper = HeaderView(this, getString(R.string.how_to_use), 4).apply { setup(savedInstanceState) }
        cardContainer = findViewById(R.id.card_container)
        cardContainer.setOnBottomReachedListener { }
        val viewModel = ViewModelProvider(this).get(FeedViewModel::class.java)
        cardContainer.model = viewModel
        viewModel.cards.observe(this) { cards -> cardContainer.setCards(cards) }
        LiveDataUtils.bindObserver(this, adsRepository.lastUpdateTime) { cardContainer.reloadCards() }
        applyWindowInsetsListener(window.decorView)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Assigned rather than combined, so every focus gain replaces any other system UI
            // flags with layout-fullscreen alone.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with setup(savedInstanceState) in onCreate, which receives this bundle when the
        // activity is re-created.
        appBarHelper.saveState(outState)
    }

    companion object {
        val HOWTOUSE_URI: Uri = buildGlobalGoalsUri("how_to_use")
    }
}
