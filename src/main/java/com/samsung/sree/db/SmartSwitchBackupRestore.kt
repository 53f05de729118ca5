/*
 * Handles a two-step backup and restore handshake driven by broadcasts, keeping session state in
 * stored preferences between separate onReceive calls. A request intent with ACTION 0 records the
 * mode, source, session time, one save-path URI, session key and security level, then sends a
 * verify request. A request intent with ACTION 2 calls clearPreferences. A later verify response
 * starts BackupRestoreTask on a new thread only if the stored source, key and mode all check out.
 * Any other intent is logged and also ends in clearPreferences.
 */
package com.samsung.sree.db

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.Objects
import logging.AppLogger.log as logMessage
import app.di.PrefKey
import app.features.KeyedLong.Companion.clearPreferences
import app.features.KeyedLong.Companion.getPreference
import app.features.KeyedLong.Companion.savePreference
import app.features.KeyedLong.Companion.savePreferenceInt
import app.features.KeyedLong.Companion.sendVerifyRequest

class SmartSwitchBackupRestore : BroadcastReceiver() {

    /**
     * The stored session is read before the intent, so the verify branch compares against values
     * saved by an earlier request broadcast, not by this one.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val smartSwitchState = getPreference(
            context, "SMART_SWITCH_STATE", "unknown"
        )
        // This value and the VERIFY_KEY extra both default to -1. The verify branch rejects a
        // stored -1, so two missing keys never count as a match.
        val verifyKey = getPreference(context, "SMART_SWITCH_VERIFY_KEY", -1)
        val smartSwitchApp = getPreference(
            context,
            "SMART_SWITCH_SOURCE",
            "unknown"
        )
        // This is the URI saved at request time; the verify branch passes it unchanged to
        // BackupRestoreTask.
        val uri = getPreference(context, "SMART_SWITCH_URIS", "") as String

        val action = intent.action
        val key = intent.getIntExtra("VERIFY_KEY", -1)
        // ACTION picks the step: 0 starts a session and 2 cancels it. Any other value, even with a
        // known action, falls through to the logging branch.
        val request = intent.getIntExtra("ACTION", -1)

        when {
            (action == "com.samsung.android.intent.action.REQUEST_BACKUP_GLOBAL_GOALS_WALLPAPER") &&
                    (request == 0) -> {
                val extraSaveUris = intent.getStringArrayListExtra("SAVE_PATH_URIS")
                val sessionKey = intent.getStringExtra("SESSION_KEY")
                val donationSmartSwitch = intent.getStringExtra("SOURCE")
                val sessionTime = intent.getStringExtra("EXPORT_SESSION_TIME")
                val securityLevel = intent.getIntExtra("SECURITY_LEVEL", -1)

                // The mode saved here decides which task the later verify response starts:
                // "backup" leads to task type 0.
                savePreference(
                    context,
                    "SMART_SWITCH_STATE",
                    "backup"
                )
                // The verify branch goes ahead only if this SOURCE value was exactly
                // "SmartSwitch".
                savePreference(
                    context,
                    "SMART_SWITCH_SOURCE",
                    donationSmartSwitch
                )
                savePreference(
                    context,
                    "SMART_SWITCH_SESSION_TIME",
                    sessionTime
                )
                // Backup keeps the entry at index 0 of SAVE_PATH_URIS, and a missing list stores
                // null.
                savePreference(
                    context,
                    "SMART_SWITCH_URIS",
                    if (extraSaveUris == null) null else extraSaveUris[0]
                )
                savePreference(
                    context,
                    "SMART_SWITCH_SESSION_KEY",
                    sessionKey
                )

                // The value comes before the key in this call; a missing SECURITY_LEVEL extra is
                // stored as -1.
                savePreferenceInt(context, securityLevel,
                    "SMART_SWITCH_SECURITY_LEVEL")

                // Sent only after every session value is saved, so the verify response is checked
                // against this whole session.
                sendVerifyRequest(context)
            }
            (action == "com.samsung.android.intent.action.REQUEST_BACKUP_GLOBAL_GOALS_WALLPAPER") &&
                    (request == 2) -> {
                // ACTION 2 drops a pending backup request without starting any task.
                clearPreferences(context)
            }
            (action == "com.samsung.android.intent.action.REQUEST_RESTORE_GLOBAL_GOALS_WALLPAPER") &&
                    (request == 0) -> {
                val extraSaveUris = intent.getStringArrayListExtra("SAVE_PATH_URIS")
                val sessionKey = intent.getStringExtra("SESSION_KEY")
                val donationSmartSwitch = intent.getStringExtra("SOURCE")
                val sessionTime = intent.getStringExtra("EXPORT_SESSION_TIME")
                val securityLevel = intent.getIntExtra("SECURITY_LEVEL", -1)

                // "restore" makes the verify response start the task with type 1.
                savePreference(
                    context,
                    "SMART_SWITCH_STATE",
                    "restore"
                )
                savePreference(
                    context,
                    "SMART_SWITCH_SOURCE",
                    donationSmartSwitch
                )
                savePreference(
                    context,
                    "SMART_SWITCH_SESSION_TIME",
                    sessionTime
                )
                // Restore keeps the entry at index 1 of SAVE_PATH_URIS, unlike backup, which keeps
                // index 0.
                savePreference(
                    context,
                    "SMART_SWITCH_URIS",
                    if (extraSaveUris == null) null else extraSaveUris[1]
                )
                savePreference(
                    context,
                    "SMART_SWITCH_SESSION_KEY",
                    sessionKey
                )

                savePreferenceInt(context, securityLevel,
                    "SMART_SWITCH_SECURITY_LEVEL")

                sendVerifyRequest(context)
            }
            (action == "com.samsung.android.intent.action.REQUEST_RESTORE_GLOBAL_GOALS_WALLPAPER") &&
                    (request == 2) -> {
                clearPreferences(context)
            }
            (action == "com.samsung.android.intent.action.RESPONSE_VERIFY_GLOBAL_GOALS_WALLPAPER") &&
                    (smartSwitchApp == "SmartSwitch") &&
                    ((verifyKey != -1) && verifyKey is Int) &&
                    (key == verifyKey) && (smartSwitchState != "unknown") -> {
                // The string form is computed but not used.
                Objects.toString(smartSwitchState)
                // onReceive runs on the main thread, so the task is moved to its own thread. For
                // example, stored state "backup", stored key 42, VERIFY_KEY 42 and source
                // "SmartSwitch" start BackupRestoreTask(context, uri, 0). A state other than
                // backup or restore starts nothing.
                if (smartSwitchState == "backup") {
                    Thread(
                        BackupRestoreTask(
                            context,
                            uri,
                            0
                        )
                    ).start()
                } else if (smartSwitchState == "restore") {
                    Thread(
                        BackupRestoreTask(
                            context,
                            uri,
                            1
                        )
                    ).start()
                }
            }
            else -> {
                // Reached by unknown actions, by ACTION values other than 0 and 2, and by rejected
                // verify responses, for example a VERIFY_KEY of 7 against a stored 42.
                logMessage(
                    "sgg_smart_switch",
                    "Unknown request. action: $action\nsource: $smartSwitchApp\nstate: $smartSwitchState"
                )
                clearPreferences(context)
            }
        }
    }

     companion object {
        // Preference keys and the type names of their values; made on first use, as PrefKey needs the app's
        // contexts, which are set after a receiver can be created
        val preferenceTypes: Map<PrefKey, String> by lazy { mapOf(
            PrefKey.FIRST_RUN_EXPERIENCE_SHOWN to "boolean",
            PrefKey.FIRST_RUN_EXPERIENCE_TIME to "long",
            PrefKey.LOCKSCREEN_ENABLED to "boolean",
            PrefKey.CHARGESCREEN_ENABLED to "boolean",
            PrefKey.WAS_HOW_TO_USE_SEEN to "boolean",
            PrefKey.LAST_EARNINGS_NOTIFICATION_TIME to "long",
            PrefKey.SUBSCRIPTION_TAB_VISITED to "boolean",
            PrefKey.AUDIO_ENABLED to "boolean",
            PrefKey.CARD_STORE_INTRO_SHOWN to "boolean",
            PrefKey.WATCHED_REWARDED_VIDEO_COUNT to "int",
            PrefKey.WATCHED_MAX_ADS_DATE to "string",
            PrefKey.SMART_SWITCH_NEW_UID to "string",
            PrefKey.SHOW_INFO_ABOUT_CURRENCY to "boolean",
            PrefKey.LAST_ACCEPTED_PRIVACY_DATE to "long",
            PrefKey.ENHANCED_ADS to "boolean"
        ) }
    }
}
