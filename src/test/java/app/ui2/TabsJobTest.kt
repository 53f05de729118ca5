package app.ui2

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.di.PrefKey
import com.samsung.sree.R
import com.samsung.sree.SreeApplication
import app.sync4.SyncManager
import com.samsung.sree.cards.CardBase
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.sync.SyncEndpoint
import com.samsung.sree.donations.domain.sync.PricesSyncWorkManager
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.open
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Donate, Subscribe and India tabs of the main screen: the first two start their donation (J08, J09); the India tab is an India user's. */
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

    // the card's button drops a click within a second of the one before (of the boot, for the first)
    private fun click(main: FragmentActivity, text: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        action(main.window.decorView, text)!!.performClick()
    }

    @Test
    fun theDonateTabsQuickDonationOpensTheDonationWithItsAmount() {
        val main = tab("donate")
        // the prices of the user's currency, as the app's syncs store them
        SyncManager.syncEndpoints(SyncEndpoint.EXCHANGE_RATE)
        waitFor("the exchange rate") { DatabaseProvider.getInstance().exchangeRate.value != null }
        JobTestKit.runWork(app, PricesSyncWorkManager::class.java)
        val donate = main.supportFragmentManager.fragments.first { it is DonateFragment } as DonateFragment
        waitFor("the quick donation card") {
            val at = donate.viewModel.cards.value.orEmpty().indexOfFirst { it!!.id == "quick_donate" }
            if (at >= 0) donate.cardContainer.scrollToPosition(at)
            action(main.window.decorView, app.getString(R.string.donate)) != null
        }
        click(main, app.getString(R.string.donate))
        val link = shadowOf(main).nextStartedActivity.data!!
        assertEquals("/donate", link.path)
        assertTrue(link.getQueryParameter("amount")!!.toLong() > 0)
    }

    @Test
    fun theSubscribeTabOpensTheSubscription() {
        val main = tab("subscribe")
        val subscribe = main.supportFragmentManager.fragments.first { it is SubscribeFragment } as SubscribeFragment
        waitFor("the subscribe card") { // below the account's subscriptions card
            val at = subscribe.viewModel.cards.value.orEmpty().indexOfFirst { it!!.id == "subscribe_general" }
            if (at >= 0) subscribe.cardContainer.scrollToPosition(at)
            action(main.window.decorView, app.getString(R.string.subscribe_button)) != null
        }
        click(main, app.getString(R.string.subscribe_button))
        assertEquals("/subscribe", shadowOf(main).nextStartedActivity.data!!.path)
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
