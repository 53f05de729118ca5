package com.samsung.sree.db

import android.content.Intent
import android.os.Looper
import com.samsung.sree.launch.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J31: Smart Switch's backup request is verified first; only the answer with the app's key runs the backup. */
@RunWith(HostRunner::class)
class SmartSwitchTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefix = "com.samsung.android.intent.action."

    /** Sends Smart Switch's broadcast to the app; answers what the app sent back to Smart Switch with [action]. */
    private fun smartSwitchSends(intent: Intent, action: String, waitMillis: Long = 0): Intent? {
        shadowOf(app).clearBroadcastIntents()
        app.sendBroadcast(intent.setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        val end = System.currentTimeMillis() + waitMillis
        while (true) {
            shadowOf(app).broadcastIntents.lastOrNull { it.`package` == "com.sec.android.easyMover" && it.action == prefix + action }?.let { return it }
            if (System.currentTimeMillis() > end) return null
            Thread.sleep(20)
        }
    }

    private fun backupRequest() = smartSwitchSends(Intent(prefix + "REQUEST_BACKUP_GLOBAL_GOALS_WALLPAPER")
        .putExtra("ACTION", 0).putExtra("SOURCE", "SmartSwitch").putExtra("SESSION_KEY", "session")
        .putStringArrayListExtra("SAVE_PATH_URIS", arrayListOf("content://smartswitch/tree/backup")), "REQUEST_VERIFY_GLOBAL_GOALS_WALLPAPER")!!

    private fun verified(key: Int, waitMillis: Long) = smartSwitchSends(Intent(prefix + "RESPONSE_VERIFY_GLOBAL_GOALS_WALLPAPER")
        .putExtra("VERIFY_KEY", key), "RESPONSE_BACKUP_GLOBAL_GOALS_WALLPAPER", waitMillis)

    @Test
    fun aBackupRunsOnlyAfterSmartSwitchAnswersWithTheAppsKey() {
        val verify = backupRequest()
        assertEquals("SamsungGlobalGoals", verify.getStringExtra("ITEM"))
        val done = verified(verify.getIntExtra("VERIFY_KEY", 0), 10_000)!!
        assertEquals("SmartSwitch", done.getStringExtra("SOURCE"))
        assertNull(verified(backupRequest().getIntExtra("VERIFY_KEY", 0) + 1, 0))
    }
}
