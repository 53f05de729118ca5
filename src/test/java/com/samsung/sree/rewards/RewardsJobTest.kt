package com.samsung.sree.rewards

import account.sync.SamsungAccountManager
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.di.PrefKey
import app.settings.RemoteConfig
import app.sync4.SyncManager
import com.google.gson.JsonObject
import com.samsung.sree.R
import com.samsung.sree.cards.CardRewardData
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.open
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.rewards.domain.model.ThanksMessage
import com.samsung.sree.rewards.presentation.ui.RedeemRewardActivity
import com.samsung.sree.rewards.presentation.ui.ShowRewardActivity
import com.samsung.sree.rewards.presentation.ui.UnlockFreebieActivity
import com.samsung.sree.store.presentation.cards.CardStoreCollections
import com.samsung.sree.store.presentation.cards.CardStoreProduct
import com.samsung.sree.store.presentation.cards.CardStoreProductDetails
import com.samsung.sree.store.presentation.ui.StoreProductDetailsActivity
import com.samsung.sree.sync.SyncEndpoint
import com.samsung.sree.ui.MainActivity
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import samsungaccount.SamsungAccountStandIn

/**
 * The store tab and the details link show the store's products; the claim link claims the reward for the
 * signed-in account and reveals it, redeeming shows it, a monthly reward opens its dialog. Through the manifest and the
 * app's start.
 */
@RunWith(HostRunner::class)
class RewardsJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private lateinit var server: appserver.AppServer

    @Before
    fun start() {
        server = JobTestKit.returningUser(app)
    }

    /**
     * The store's products, as the app syncs them (the store tab's refresh, a claim), from this test's server: the
     * database, its store rows (an earlier test's claim left the product owned) and the store sync's status outlive
     * each test's application, and a sync within the grace period after the last success (an earlier test's) is
     * skipped even when forced. The status goes as a new install has none; the wait is for this forced sync's end.
     */
    private fun syncStore() {
        SreeDatabase.getInstance().openHelper.writableDatabase.execSQL("DELETE FROM SyncInfo WHERE id = ?", arrayOf(SyncEndpoint.STORE_PRODUCTS.name))
        val sync = SyncManager.entries[SyncEndpoint.STORE_PRODUCTS.name]!!.syncable.startSync(true)
        waitFor("the store's sync") { sync.isCompleted }
    }

    private fun signIn() {
        SamsungAccountStandIn.signIn("said-1", "user@example.com", "US")
        SamsungAccountManager.getInstance().bindAccountService()
        waitFor("the account") { SamsungAccountManager.getInstance().profileLiveData.value != null }
    }

    private fun claim(unlockType: String? = null): Activity {
        signIn()
        syncStore()
        val claim = open(UnlockFreebieActivity.claimUri.buildUpon().appendQueryParameter("reward_id", "r-1")
            .apply { unlockType?.let { appendQueryParameter("unlock_type", it) } }.build())
        waitFor("the claim") { claim.isFinishing }
        return claim
    }

    @Test
    fun theClaimLinkClaimsTheRewardAndRevealsIt() {
        val reveal = shadowOf(claim()).nextStartedActivity
        assertEquals(ShowRewardActivity::class.java.name, reveal.component!!.className)
        assertEquals("r-1", reveal.getStringExtra("reward_id"))
        // the reveal screen's reward card: the product's thanks and the account's number within the supply
        val shown = Robolectric.buildActivity(ShowRewardActivity::class.java, reveal).setup().visible().get()
        waitFor("the reward's card") { "Sunrise wallpaper" in texts(shown.window.decorView) }
        assertTrue(texts(shown.window.decorView).any { "#1 of 1000" in it })
        // the claim brings the gift to the store, though the store synced just before (no refresh): its details manage it
        val details = open(StoreProductDetailsActivity.DETAILS_URI.buildUpon().appendQueryParameter("id", "wp-1").build())
        waitFor("the owned product") { JobTestKit.find(details.window.decorView, app.getString(R.string.manage))?.isShown == true }
        // that sync brings the store's stock too: the claimed copy is locked (who doesn't own it reads "Only 999 still available")
        assertEquals(1, SreeDatabase.getInstance().openHelper.readableDatabase
            .query("SELECT numberOfLockedItems FROM StoreProduct WHERE id = ?", arrayOf("wp-1")).use { it.moveToFirst(); it.getInt(0) })
    }

    @Test
    fun theWatchAdsClaimLinkClaimsARewardThatAdsUnlock() {
        server.seed["products"].asJsonArray[0].asJsonObject["unlockActions"].asJsonArray[0].asJsonObject.addProperty("type", "watch_ads")
        val reveal = shadowOf(claim("watch_ads")).nextStartedActivity
        assertEquals(ShowRewardActivity::class.java.name, reveal.component!!.className)
        assertEquals("r-1", reveal.getStringExtra("reward_id"))
    }

    @Test
    fun aSoldOutRewardIsRefusedWithAnError() {
        server.seed["products"].asJsonArray[0].asJsonObject.addProperty("maxTotalSupply", 0)
        val claim = claim()
        assertNull(shadowOf(claim).nextStartedActivity)
        assertEquals(app.getString(R.string.action_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun redeemingAfterADonationShowsTheThanksAndTheReward() {
        val reward = CardRewardData(ThanksMessage("Sunrise wallpaper", "Owned"), 3, 1000, false)
        val receipt = android.os.Bundle().apply { putInt("extra_goal_number", 13); putDouble("extra_donation_amount", 5.0) }
        val intent = Intent(app, RedeemRewardActivity::class.java).putExtra("extra_receipt", receipt).putExtra("extra_reward_data", reward)
        SyncManager.syncEndpoints(SyncEndpoint.REMOTE_CONFIG) // the card's image is the one that the server's config names
        waitFor("the server's config") { "/files/" in RemoteConfig.GIFT_DONATION_CARD_ASSET_URL.string }
        val redeem = Robolectric.buildActivity(RedeemRewardActivity::class.java, intent).setup().get()
        // the window manager shows the app's window, as a device's does on resume (the host leaves it hidden): the gift plays
        org.robolectric.util.ReflectionHelpers.callInstanceMethod<Any>(redeem.window.decorView.parent, "dispatchAppVisibility",
            org.robolectric.util.ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        waitFor("the redeem card") { app.getString(R.string.redeem) in texts(redeem.window.decorView) }
        // the card's button drops a click within a second of the one before (of the boot, for the first)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        JobTestKit.find(redeem.window.decorView, app.getString(R.string.redeem))!!.performClick()
        waitFor("the reward's card") { "Sunrise wallpaper" in texts(redeem.window.decorView) }
        assertTrue(app.getString(R.string.popup_thanks_for_donation_title) in texts(redeem.window.decorView))
        assertTrue(app.getString(R.string.redeem) !in texts(redeem.window.decorView))
    }

    @Test
    fun aMonthlyRewardOpensItsDialogOnTheMainScreen() {
        server.monthlyRewards.add(JsonObject().apply {
            addProperty("title", "Your reward of the month"); addProperty("message", "A wallpaper"); addProperty("rewardId", "r-1"); addProperty("rewardType", "wallpaper")
        })
        SyncManager.syncEndpoints(SyncEndpoint.USER_POPUPS)
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().visible().get()
        var dialog: DialogFragment? = null
        waitFor("the reward dialog") { dialog = main.supportFragmentManager.findFragmentByTag("MonthlyRewardDialog") as DialogFragment?; dialog?.view != null }
        assertTrue("Your reward of the month" in texts(dialog!!.requireView()))
        // the message reads on the dialog's own card (the window itself is transparent)
        val card = dialog!!.requireView()
        assertTrue(ColorUtils.calculateContrast(card.findViewById<TextView>(R.id.card_message).currentTextColor, (card.background as ColorDrawable).color) >= 4.5)
        // shown once: the popup leaves the store, and its change brings no second dialog
        waitFor("the popup's removal") { SreeDatabase.getInstance().openHelper.readableDatabase.query("SELECT count(*) FROM userPopups").use { it.moveToFirst(); it.getInt(0) } == 0 }
        repeat(10) { Thread.sleep(50); shadowOf(android.os.Looper.getMainLooper()).idle() }
        assertEquals(1, main.supportFragmentManager.fragments.count { it.tag == "MonthlyRewardDialog" })
    }

    /** The store's card of that kind among the screen's views. */
    private inline fun <reified T : android.view.View> card(v: android.view.View): T? = views(v).firstNotNullOfOrNull { it as? T }

    private fun views(v: android.view.View): List<android.view.View> = listOf(v) +
        ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theStoreLinkShowsTheWallpapersWhoseCardOpensTheirDetails() {
        syncStore()
        val main = open(MainActivity.STORE_URI.buildUpon().appendQueryParameter("tab", MainActivity.Tabs.STORE_TAB_WALLPAPERS).build())
        // the storefront's pager shows the product's card (the pager is hidden while the store has no content)
        waitFor("the store's wallpaper") { card<CardStoreProduct>(main.window.decorView)?.isShown == true }
        card<CardStoreProduct>(main.window.decorView)!!.performClick()
        val details = shadowOf(main).nextStartedActivity
        assertEquals(StoreProductDetailsActivity::class.java.name, app.packageManager.resolveActivity(details, 0)!!.activityInfo.name)
        assertEquals("wp-1", details.data!!.getQueryParameter("id"))
        // its action unlocks it: the freebie's claim link, which the claim screen takes
        card<CardStoreProduct>(main.window.decorView)!!.actionView.performClick()
        val claim = shadowOf(main).nextStartedActivity
        assertEquals(UnlockFreebieActivity::class.java.name, app.packageManager.resolveActivity(claim, 0)!!.activityInfo.name)
        assertEquals("r-1", claim.data!!.getQueryParameter("reward_id"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCollectionOpensItsPageWithItsDepartments() {
        syncStore()
        val main = open(MainActivity.STORE_URI)
        waitFor("the store's collection") { card<CardStoreCollections>(main.window.decorView)?.isShown == true }
        // the card's button drops a click within a second of the boot
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        card<CardStoreCollections>(main.window.decorView)!!.actionView.performClick()
        // the collection's page: the departments that the collection lists, and its product
        val page = open(JobTestKit.started(main))
        waitFor("the collection's wallpaper") { card<CardStoreProduct>(page.window.decorView)?.isShown == true }
        assertEquals(listOf(app.getString(R.string.all), app.getString(R.string.wallpapers)),
            texts(page.findViewById(R.id.tabs)).filter { it.isNotEmpty() })
        // its bar: the collection's name and the up arrow read on it; up goes back to the store's collections
        waitFor("the collection's name") { JobTestKit.find(page.window.decorView, "Sunrise collection") != null }
        JobTestKit.assertReadsOnTheBar(JobTestKit.find(page.window.decorView, "Sunrise collection") as TextView)
        JobTestKit.assertUpArrowReads(page.window.decorView)
        JobTestKit.upButton(page.window.decorView).performClick()
        val up = JobTestKit.started(page).data!!
        assertEquals(MainActivity.STORE_URI.path to "collections", up.path to up.getQueryParameter("tab"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anAdsProductsCardInfoExplainsWatchingAds() {
        // the server's product is unlocked by watching ads
        server.seed["products"].asJsonArray[0].asJsonObject["unlockActions"].asJsonArray[0].asJsonObject.addProperty("type", "watch_ads")
        syncStore()
        // the server answers (the ads' config among them) only once the card shows, as when the store comes first
        val main = synchronized(server) {
            open(MainActivity.STORE_URI.buildUpon().appendQueryParameter("tab", MainActivity.Tabs.STORE_TAB_WALLPAPERS).build())
                .also { main -> waitFor("the store's wallpaper") { "Sunrise wallpaper" in texts(main.window.decorView) } }
        }
        val card = card<CardStoreProduct>(main.window.decorView)!!
        assertEquals(android.view.View.VISIBLE, card.watchAdsProgress.visibility)
        // no ad was watched: the card doesn't read the daily limit
        assertTrue(app.getString(R.string.card_watch_ads_daily_limit) !in texts(card))
        // its Get is on, and its text reads on its button as drawn
        assertTrue(card.actionView.isEnabled)
        JobTestKit.assertReads(card.actionView.currentTextColor, JobTestKit.drawn(card.actionView).getPixel(12, card.actionView.height / 2), "Get")
        card.infoIcon.performClick()
        // the watch-ads info dialog
        assertTrue(ShadowDialog.getLatestDialog().run { isShowing && findViewById<android.view.View>(R.id.ok_button) != null })
    }

    @Test
    fun aClosedDetailsPageNoLongerFollowsTheWatchedAds() {
        server.seed["products"].asJsonArray[0].asJsonObject["unlockActions"].asJsonArray[0].asJsonObject.addProperty("type", "watch_ads")
        syncStore()
        val link = Intent(Intent.ACTION_VIEW, StoreProductDetailsActivity.DETAILS_URI.buildUpon().appendQueryParameter("id", "wp-1").build())
        // the server answers (the ads' config among them) only once the card shows its ads' progress
        val page = synchronized(server) {
            Robolectric.buildActivity(StoreProductDetailsActivity::class.java, link).setup().visible().also { page ->
                waitFor("the ads' progress") { card<CardStoreProductDetails>(page.get().window.decorView)?.watchAdsProgress?.isShown == true }
            }
        }
        val counter = card<CardStoreProductDetails>(page.get().window.decorView)!!.adsCounter
        PrefKey.WATCHED_REWARDED_VIDEO_COUNT.setInt(1)
        waitFor("the watched ad on the page") { counter.text.startsWith("1/") }
        page.pause().stop().destroy()
        PrefKey.WATCHED_REWARDED_VIDEO_COUNT.setInt(2)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val shown = counter.text.toString()
        PrefKey.WATCHED_REWARDED_VIDEO_COUNT.setInt(0)
        assertTrue(shown, shown.startsWith("1/"))
    }

    @Test
    fun theDetailsLinkShowsTheProduct() {
        syncStore()
        val details = open(StoreProductDetailsActivity.DETAILS_URI.buildUpon().appendQueryParameter("id", "wp-1").build())
        waitFor("the product's card") { "Sunrise wallpaper" in texts(details.window.decorView) }
        waitFor("the product's preview") { "1/1" in texts(details.window.decorView) }
        assertTrue("Only 1000 still available" in texts(details.window.decorView))
        // its button unlocks the freebie: the claim link, which the claim screen takes; once claimed, it manages it
        waitFor("the product's unlock") { JobTestKit.find(details.window.decorView, app.getString(R.string.get_it))?.isShown == true }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        JobTestKit.find(details.window.decorView, app.getString(R.string.get_it))!!.performClick()
        val claim = JobTestKit.started(details)
        assertEquals(UnlockFreebieActivity::class.java.name, app.packageManager.resolveActivity(claim, 0)!!.activityInfo.name)
        assertEquals("r-1", claim.data!!.getQueryParameter("reward_id"))
        signIn()
        open(claim)
        waitFor("the owned product") { JobTestKit.find(details.window.decorView, app.getString(R.string.manage))?.isShown == true }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun myGiftsAsksToSignInThenShowsTheGiftToManage() {
        syncStore()
        val myGifts = MainActivity.STORE_URI.buildUpon().appendQueryParameter("tab", MainActivity.Tabs.STORE_TAB_MY).build()
        val main = open(myGifts)
        // signed out: the account card's sign-in opens the account's sign-in popup
        waitFor("the account card") { JobTestKit.find(main.window.decorView, app.getString(R.string.samsung_account_sign_in))?.isShown == true }
        JobTestKit.assertIconReads(main.window.decorView, main.findViewById(R.id.close_button), "the account card's close")
        JobTestKit.find(main.window.decorView, app.getString(R.string.samsung_account_sign_in))!!.performClick()
        assertEquals("com.msc.action.samsungaccount.SIGNIN_POPUP", JobTestKit.started(main).action)
        // once claimed (the store refreshed), the gift's card manages it
        claim()
        syncStore()
        val gifts = open(myGifts)
        waitFor("the gift") { card<CardStoreProduct>(gifts.window.decorView)?.isShown == true }
        assertEquals(app.getString(R.string.manage), card<CardStoreProduct>(gifts.window.decorView)!!.actionView.text.toString())
    }
}
