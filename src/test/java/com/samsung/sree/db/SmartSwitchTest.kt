package com.samsung.sree.db

import android.content.Intent
import android.os.Looper
import app.di.PrefKey
import com.samsung.sree.launch.StandIns
import com.samsung.sree.ui.MainActivity
import java.io.File
import org.json.JSONObject
import com.samsung.sree.launch.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Smart Switch's backup request is verified first; only the answer with the app's key runs the backup. A restore
 * leaves the decrypted preferences in files/restore/pref.dec; the next start applies them.
 */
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

    /** Smart Switch's request to back up into (restore from) its folder, the tree that its documents provider shares. */
    private fun request(kind: String, uris: List<String>) = smartSwitchSends(Intent(prefix + "REQUEST_${kind}_GLOBAL_GOALS_WALLPAPER")
        .putExtra("ACTION", 0).putExtra("SOURCE", "SmartSwitch").putExtra("SESSION_KEY", "session")
        .putStringArrayListExtra("SAVE_PATH_URIS", ArrayList(uris)), "REQUEST_VERIFY_GLOBAL_GOALS_WALLPAPER")!!

    private val folder = "content://${SmartSwitchFolder.AUTHORITY}/tree/backup"

    private fun backupRequest() = request("BACKUP", listOf(folder))

    private fun verified(key: Int, waitMillis: Long, kind: String = "BACKUP") = smartSwitchSends(Intent(prefix + "RESPONSE_VERIFY_GLOBAL_GOALS_WALLPAPER")
        .putExtra("VERIFY_KEY", key), "RESPONSE_${kind}_GLOBAL_GOALS_WALLPAPER", waitMillis)

    @Test
    fun aBackupRunsOnlyAfterSmartSwitchAnswersWithTheAppsKeyAndRestoresOnTheNewPhone() {
        SmartSwitchFolder.register(app)
        PrefKey.WAS_HOW_TO_USE_SEEN.setBoolean(true)
        val verify = backupRequest()
        assertEquals("SamsungGlobalGoals", verify.getStringExtra("ITEM"))
        val done = verified(verify.getIntExtra("VERIFY_KEY", 0), 10_000)!!
        assertEquals("SmartSwitch", done.getStringExtra("SOURCE"))
        assertEquals(0, done.getIntExtra("ERR_CODE", -1))
        assertNull(verified(backupRequest().getIntExtra("VERIFY_KEY", 0) + 1, 0))
        // the new phone copies the encrypted file from Smart Switch's folder and decrypts it with the session's key
        val restore = request("RESTORE", listOf(folder, "$folder/document/backup%2Fpref.enc"))
        val restored = verified(restore.getIntExtra("VERIFY_KEY", 0), 10_000, "RESTORE")!!
        assertEquals(0, restored.getIntExtra("ERR_CODE", -1))
        assertTrue(JSONObject(File(app.filesDir, "restore/pref.dec").readText()).getBoolean("WAS_HOW_TO_USE_SEEN"))
    }

    @Test
    fun aRestoreWhoseFileIsNotInSmartSwitchsFolderReportsTheFailure() {
        SmartSwitchFolder.register(app)
        val restore = request("RESTORE", listOf(folder, "$folder/document/backup%2Fmissing.enc"))
        assertEquals(6, verified(restore.getIntExtra("VERIFY_KEY", 0), 10_000, "RESTORE")!!.getIntExtra("ERR_CODE", -1))
    }

    @Test
    fun theNextStartAppliesTheRestoredPreferences() {
        StandIns.install(app)
        // what the restore task leaves: the old phone's preferences, decrypted, and the flag
        File(app.filesDir, "restore").mkdirs()
        File(app.filesDir, "restore/pref.dec").writeText("""{"FIRST_RUN_EXPERIENCE_SHOWN":true,"WAS_HOW_TO_USE_SEEN":true,"WATCHED_REWARDED_VIDEO_COUNT":"3"}""")
        PrefKey.SMART_SWITCH_SYNCED.setBoolean(true)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).create().get()
        // the restored user goes past the first run, to the tabs
        assertFalse(main.isFinishing)
        assertTrue(PrefKey.WAS_HOW_TO_USE_SEEN.getBoolean())
        // a value of another type than the key's is not set, and counted
        assertEquals(0, PrefKey.WATCHED_REWARDED_VIDEO_COUNT.getInt())
        assertEquals(3, PrefKey.SMART_SWITCH_DATA_RESTORED.getInt())
        assertEquals(1, PrefKey.SMART_SWITCH_DATA_RESTORE_ERRORS.getInt())
        assertFalse(File(app.filesDir, "restore").exists() || PrefKey.SMART_SWITCH_SYNCED.getBoolean())
    }
}
