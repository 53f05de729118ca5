package app.ui2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.di.PrefKey
import app.feed.BaseFeedViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.sree.R
import com.samsung.sree.SreeApplication
import app.sync4.SyncManager
import com.samsung.sree.cards.CardBase
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.sync.SyncEndpoint
import com.samsung.sree.widget.CardContainer
import com.samsung.sree.donations.domain.sync.PricesSyncWorkManager
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.open
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The Donate, Subscribe and India tabs of the main screen: the first two start their donation; the India tab is an India user's. */
@RunWith(HostRunner::class)
class TabsJobTest {
    private val app get() = RuntimeEnvironment.getApplication() as SreeApplication

    private fun tab(name: String): FragmentActivity {
        JobTestKit.returningUser(app)
        return open(Uri.parse("https://app.portal.example/main?tab=$name")) as FragmentActivity
    }

    // the card whose action button shows the text
    private fun action(view: View, text: String): View? = if (view is CardBase && view.action.text == text) view.action
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { action(g.getChildAt(it), text) } }

    // the card's button drops a click within a second of the one before (of the boot, for the first): a second on, the
    // card is brought into view as the list then stands (its cards above still fill in) and its button clicked at once
    private fun click(main: FragmentActivity, model: BaseFeedViewModel, list: CardContainer, id: String, text: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        var button: View? = null
        waitFor("the $id card") {
            val at = model.cards.value.orEmpty().indexOfFirst { it!!.id == id }
            if (at >= 0) list.scrollToPosition(at)
            button = action(main.window.decorView, text)
            button != null
        }
        button!!.performClick()
    }

    /**
     * The prices of the user's currency, as the app's syncs store them. The sync's status outlives each test's
     * application, and a sync within the grace period after the last success (an earlier test's, whose notice to the
     * rate's live data the host dropped with that test's main looper) is skipped: it goes as a new install has none.
     */
    private fun syncPrices() {
        SreeDatabase.getInstance().openHelper.writableDatabase.execSQL("DELETE FROM SyncInfo WHERE id = ?", arrayOf(SyncEndpoint.EXCHANGE_RATE.name))
        SyncManager.syncEndpoints(SyncEndpoint.EXCHANGE_RATE)
        waitFor("the exchange rate") { DatabaseProvider.getInstance().exchangeRate.value != null }
        JobTestKit.runWork(app, PricesSyncWorkManager::class.java)
    }

    @Test
    fun theDonateTabsQuickDonationOpensTheDonationWithItsAmount() {
        val main = tab("donate")
        syncPrices()
        val donate = main.supportFragmentManager.fragments.first { it is DonateFragment } as DonateFragment
        click(main, donate.viewModel, donate.cardContainer, "quick_donate", app.getString(R.string.donate))
        val link = shadowOf(main).nextStartedActivity.data!!
        assertEquals("/donate", link.path)
        assertTrue(link.getQueryParameter("amount")!!.toLong() > 0)
    }

    /** The tab's header shows one title: its own while the bar is expanded, the bar's once it collapses. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDonateTabsHeaderShowsOneTitle() {
        val main = tab("donate")
        val bar = main.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)!!
        fun drawn() = Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888).also { bar.draw(Canvas(it)) }
        // whether the bar draws its own title ("Donate"): the bar looks otherwise without one
        fun barTitleShows(): Boolean {
            val with = drawn()
            bar.title = null
            return !with.sameAs(drawn()).also { bar.title = app.getString(R.string.donate) }
        }
        assertTrue(app.getString(R.string.donate_mvp_header_title) in texts(bar))
        assertFalse(barTitleShows())
        (bar.parent as AppBarLayout).setExpanded(false, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(barTitleShows())
    }

    @Test
    fun theSubscribeTabOpensTheSubscription() {
        val main = tab("subscribe")
        val subscribe = main.supportFragmentManager.fragments.first { it is SubscribeFragment } as SubscribeFragment
        // below the account's subscriptions card
        click(main, subscribe.viewModel, subscribe.cardContainer, "subscribe_general", app.getString(R.string.subscribe_button))
        assertEquals("/subscribe", shadowOf(main).nextStartedActivity.data!!.path)
    }

    /** The amount card draws among the prices below the first that allows no ads: the cheapest, when that one does. */
    @Test
    fun theSubscribeTabsAmountCardShowsTheCheapestPriceWhenItAllowsNoAds() {
        JobTestKit.returningUser(app).seed["prices"].asJsonArray.remove(0)
        val main = tab("subscribe")
        syncPrices()
        val subscribe = main.supportFragmentManager.fragments.first { it is SubscribeFragment } as SubscribeFragment
        waitFor("the amount card") {
            val at = subscribe.viewModel.cards.value.orEmpty().indexOfFirst { it!!.id == "subscribe_specific_amount" }
            if (at >= 0) subscribe.cardContainer.scrollToPosition(at)
            texts(main.window.decorView).any { it.startsWith("$3") }
        }
    }

    /** The main link with no tab opens the first tab; one to the collection page that names no collection, the store. */
    @Test
    fun aMainLinkWithNoTabOrNoCollectionOpensATab() {
        assertTrue(tab("").supportFragmentManager.fragments.any { it is UpdatesFragment })
        assertTrue(tab("store_collections_page").supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null)
    }

    @Test
    fun theIndiaTabIsAnIndiaUsersOnly() {
        // another user's link to it shows the Updates tab
        val main = tab("india")
        assertTrue(main.supportFragmentManager.fragments.any { it is UpdatesFragment })
        // whose header hears the network come back on the main thread, and whose feed then shows
        JobTestKit.networkUp(app)
        waitFor("the feed") { "End poverty in all its forms everywhere." in texts(main.window.decorView) }
    }

    @Test
    fun theIndiaTabOfAnIndiaUser() {
        PrefKey.USER_COUNTRY.setString("IN")
        try {
            val main = tab("india")
            assertTrue(main.supportFragmentManager.fragments.any { it is IndiaFragment })
            waitFor("the India header") { app.getString(R.string.india_header_message) in texts(main.window.decorView) }
        } finally {
            PrefKey.USER_COUNTRY.setString("") // PrefKey's preferences outlive the test's application
        }
    }
}
