/*
 * Starts the app as a returning user so the server's posts are stored, then opens a quickpost link
 * naming two post ids and checks that its activity shows only those posts' cards.
 */
package com.samsung.sree.ui

import com.samsung.sree.SreeApplication
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.JobTestKit
import com.samsung.sree.launch.JobTestKit.texts
import com.samsung.sree.launch.JobTestKit.waitFor
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** The quickpost link shows the server's posts of its ids on the feed's cards. */
@RunWith(HostRunner::class)
class QuickPostTest {
    @Test
    fun theQuickpostLinkShowsThePostsOfItsIds() {
        val app = RuntimeEnvironment.getApplication() as SreeApplication
        JobTestKit.returningUser(app)
        // the app stores the server's posts as it starts
        val main = JobTestKit.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        waitFor("the posts on the feed") { "No poverty" in texts(main.window.decorView) }
        // The same id parameter is repeated, post-3 then post-1, one value for each post.
        val link = QuickPostActivity.quickPostUri.buildUpon().appendQueryParameter("id", "post-3").appendQueryParameter("id", "post-1").build()
        val quickPost = JobTestKit.open(link)
        assertTrue(quickPost is QuickPostActivity)
        waitFor("the posts' cards") { texts(quickPost.window.decorView).containsAll(listOf("Climate action", "No poverty")) }
        // Zero hunger is stored but not named in the link, so its absence shows that the posts are
        // chosen by id.
        assertFalse("Zero hunger" in texts(quickPost.window.decorView))
    }
}
