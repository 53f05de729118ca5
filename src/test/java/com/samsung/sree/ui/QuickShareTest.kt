/*
 * Follows the lock screen's quickshare link to QuickShareActivity, which starts the share chooser
 * and finishes. The link carries the image, built on the share base URI plus art/a1, in its uri
 * parameter and the caption in its text parameter. The chooser's wrapped send intent must carry
 * the provider's content URI as its stream and the caption unchanged.
 */
package com.samsung.sree.ui

import android.content.Intent
import android.net.Uri
import app.core4.ShareUtils
import com.samsung.sree.launch.HostRunner
import com.samsung.sree.launch.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The lock screen's share link hands the share provider's image of the art, with its text, to the share sheet. */
@RunWith(HostRunner::class)
class QuickShareTest {
    @Test
    fun theQuickshareLinkOpensTheShareSheetWithTheImage() {
        val app = RuntimeEnvironment.getApplication()
        StandIns.install(app)
        // the link as the lock screen's card builds it (com.bumptech.glide.d)
        val image = ShareUtils.SHARE_BASE_URI.buildUpon().appendPath("art").appendPath("a1").build().toString()
        val link = Uri.parse("https://app.portal.example/quickshare?type=image&ref=dls&id=a1").buildUpon()
            .appendQueryParameter("uri", image).appendQueryParameter("text", "Goal 3").build()
        val intent = Intent(Intent.ACTION_VIEW, link).setPackage(app.packageName)
        // Resolution goes through the manifest's intent filters, so a mismatched filter fails
        // here, before the activity is built.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(QuickShareActivity::class.java.name, target)
        val controller = Robolectric.buildActivity(QuickShareActivity::class.java, intent).setup()
        // Drains posted work so the chooser has been started.
        ShadowLooper.idleMainLooper()
        val chooser = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The send intent is wrapped inside the chooser under EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Uri.parse("content://com.samsung.sree.share_file/art/a1"), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
        assertEquals("Goal 3", send.getStringExtra(Intent.EXTRA_TEXT))
        // The activity finishes once it has handed the share to the chooser.
        assertTrue(controller.get().isFinishing)
    }
}
