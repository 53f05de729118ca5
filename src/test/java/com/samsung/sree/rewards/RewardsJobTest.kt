package com.samsung.sree.rewards

import account.sync.SamsungAccountManager
import android.app.Activity
import android.content.Intent
import app.di.PrefKey
import app.sync4.SyncManager
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import com.samsung.sree.launch.StandIns
import com.samsung.sree.rewards.presentation.ui.ShowRewardActivity
import com.samsung.sree.rewards.presentation.ui.UnlockFreebieActivity
import com.samsung.sree.store.presentation.ui.StoreProductDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import samsungaccount.SamsungAccountStandIn

/**
 * J20: the store's details link shows the product; J21: the claim link claims the reward for the signed-in account
 * and reveals it. Both through the manifest and the app's start.
 */
@RunWith(HostRunner::class)
class RewardsJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        StandIns.install(app)
        PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(true)
        JobTestKit.networkUp(app)
    }

    /** The store's products, as the app syncs them (the store tab, a claim): wait for their rows. */
    private fun syncStore() {
        SyncManager.syncEndpoints(com.samsung.sree.sync.SyncEndpoint.STORE_PRODUCTS)
        val db = com.samsung.sree.db.SreeDatabase.getInstance().openHelper.readableDatabase
        waitFor("the store's products") { db.query("SELECT count(*) FROM StoreProduct").use { it.moveToFirst(); it.getInt(0) } > 0 }
    }

    private fun open(link: android.net.Uri): Activity {
        val intent = Intent(Intent.ACTION_VIEW, link).setPackage(app.packageName)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        return Robolectric.buildActivity(Class.forName(target).asSubclass(Activity::class.java), intent).setup().visible().get()
    }

    @Test
    fun theClaimLinkClaimsTheRewardAndRevealsIt() {
        SamsungAccountStandIn.signIn("said-1", "user@example.com", "US")
        SamsungAccountManager.getInstance().bindAccountService()
        waitFor("the account") { SamsungAccountManager.getInstance().profileLiveData.value != null }
        syncStore()
        val claim = open(UnlockFreebieActivity.claimUri.buildUpon().appendQueryParameter("reward_id", "r-1").build())
        waitFor("the claim") { claim.isFinishing }
        val reveal = shadowOf(claim).nextStartedActivity
        assertEquals(ShowRewardActivity::class.java.name, reveal.component!!.className)
        assertEquals("r-1", reveal.getStringExtra("reward_id"))
    }

    @Test
    fun theDetailsLinkShowsTheProduct() {
        syncStore()
        val details = open(StoreProductDetailsActivity.DETAILS_URI.buildUpon().appendQueryParameter("id", "wp-1").build())
        waitFor("the product's card") { "Sunrise wallpaper" in texts(details.window.decorView) }
        assertTrue("Only 1000 still available" in texts(details.window.decorView))
    }
}
