/*
 * Runs a preference backup or restore, chosen by mode, and ends each completed run by broadcasting
 * a result code for a fixed backup or restore action. Backup writes the selected PrefKey values as
 * JSON into files/backup, encrypts that into pref.enc, copies the folder to the target URI and
 * then deletes the folder. Restore copies the file at the URI into files/restore/pref.enc and
 * decrypts it into pref.dec beside it. Both start by deleting and recreating their working folder,
 * so files from an earlier run never mix in.
 */
package com.samsung.sree.db

import android.content.Context
import android.net.Uri
import app.fileshare.AuthServiceConfig
import app.util.LogUtils
import app.di.PrefKey
import app.features.KeyedLong
import app.core4.AppUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * uriString is the destination folder for a backup and the source file for a restore.
 */
class BackupRestoreTask(
    val context: Context,
    val uriString: String?,
    val mode: Int // 0 for backup, any other value for restore
) : Runnable {

    override fun run() {
        // Only 0 selects backup; every other value, negative ones included, runs restore.
        when (mode) {
            0 -> backup()
            else -> restore()
        }
    }

    private fun backup() {
        val preferenceTypes = SmartSwitchBackupRestore.preferenceTypes
        val authServiceConfig = AuthServiceConfig(context)
        // 0 means success and is what gets sent unless a later step sets 3 or 6.
        var responseCode = 0

        val uri = Uri.parse(uriString)
        val backupFolder = File(context.filesDir, "backup")
        val encryptedFile = File(backupFolder, "pref.enc")

        // Make a fresh clean sub-directory for all the stuff
        if (backupFolder.exists()) {
            backupFolder.deleteRecursively()
        }
        backupFolder.mkdirs()


        // Collect backup prefs
        val contentMap = LinkedHashMap<String, Any?>()
        for (option in PrefKey.entries) {
            // only backup options enabled for backup in SmartSwitchBackupRestore.preferenceTypes
            if (preferenceTypes.containsKey(option)) {
                // saving option as the key here
                val value = if (option.name == "SMART_SWITCH_NEW_UID")
                    // cachedText must be set before a backup runs, since !! throws and ends run
                    // before any broadcast is sent.
                    AppUtils.cachedText!!
                else
                    option.raw
                contentMap[option.name] = value
            }
        }
        // Keys are the PrefKey enum names, for example SMART_SWITCH_NEW_UID, and values are the
        // stored raw values.
        val jsonObject = JSONObject(contentMap)

        val rawFile = File(backupFolder, "pref.json")
        // FileNotFoundException sets code 3; any other IOException while writing sets code 6.
        try {
            FileOutputStream(rawFile).use { fileOutputStream ->
                fileOutputStream.write(
                    jsonObject.toString().toByteArray(Charsets.UTF_8)
                )
            }
        } catch (e: FileNotFoundException) {
            // This catch has to stay ahead of the IOException one, because FileNotFoundException
            // is a subclass and the broader catch would take it otherwise.
            LogUtils.logError("sgg_smart_switch", "No file or data to back up: $e")
            responseCode = 3
        } catch (e: IOException) {
            LogUtils.logError("sgg_smart_switch", "Failed to write backup file (IO): $e")
            responseCode = 6
        }

        // After a failed write, nothing is encrypted or copied, and code 3 or 6 is broadcast
        // straight away.
        if (responseCode == 0) {
            try {
                // Delete old encrypted file if exists
                if (encryptedFile.exists() && !encryptedFile.delete()) {
                    LogUtils.logError(
                        "sgg_smart_switch",
                        "Fail to delete file $encryptedFile"
                    )
                }
                encryptedFile.createNewFile()
                // Reads the plaintext pref.json and writes its encrypted form into the empty
                // pref.enc created just above.
                KeyedLong.encryptFile(context, rawFile, encryptedFile)

                // Invoke FileShare to backup
                authServiceConfig.copyFileToDirUri(backupFolder, uri)
            } catch (e: Exception) {
                LogUtils.logError("sgg_smart_switch", "Failed to copy files (IO): $e")
                responseCode = 6
            } finally {
                // Runs whether the copy succeeded or not, so the plaintext JSON does not stay in
                // app storage after this branch.
                if (backupFolder.exists()) {
                    backupFolder.deleteRecursively()
                }
            }
        }

        val action = "com.samsung.android.intent.action.RESPONSE_BACKUP_GLOBAL_GOALS_WALLPAPER"
        // Sent on every path that reaches here, with 0 only when every step succeeded.
        KeyedLong.sendResultBroadcast(context, responseCode, action)
    }

    /**
     * Code 6 is reported when copying from the URI or reading and decrypting the file fails. A
     * missing source file is only logged, and 0 is still sent.
     */
    private fun restore() {
        val authServiceConfig = AuthServiceConfig(context)
        var responseCode = 0
        val backupUri = Uri.parse(uriString)

        val restoreFolder = File(context.filesDir, "restore")

        if (restoreFolder.exists()) {
            restoreFolder.deleteRecursively()
        }
        restoreFolder.mkdir()

        // copy encrypted file into files/restore/pref.enc
        val encryptedFile = File(restoreFolder, "pref.enc")
        try {
            // IOException and IllegalArgumentException from the copy map to code 6; any other
            // exception leaves run without a broadcast.
            authServiceConfig.copyUriToFile(backupUri, encryptedFile)
        } catch (e: IOException) {
            LogUtils.logError(
                "sgg_smart_switch", "Failed to copy files by using FileShare library (IO): $e"
            )
            responseCode = 6
        } catch (e: IllegalArgumentException) {
            LogUtils.logError(
                "sgg_smart_switch", "Failed to copy files by using FileShare library: $e"
            )
            responseCode = 6
        }

        if (responseCode == 0) {
            // Same path as encryptedFile; it is checked again because the copy may not have
            // produced a regular file.
            val sourceFile = File(restoreFolder, "pref.enc")
            if (sourceFile.exists() && sourceFile.isFile) {
                try {
                    // decrypt the file
                    val decryptedFile = File(restoreFolder, "pref.dec")
                    // pref.dec is recreated empty so the decryption writes into a fresh file.
                    if (decryptedFile.exists()) {
                        decryptedFile.delete()
                    }
                    decryptedFile.createNewFile()
                    if (decryptedFile.exists()) {
                        KeyedLong.decryptFile(context, sourceFile, decryptedFile)
                    } else {
                        LogUtils.logError("sgg_smart_switch", "decrypted $decryptedFile file doesn't exist")
                    }
                } catch (e: IOException) {
                    LogUtils.logError(
                        "sgg_smart_switch", "Load and decrypt: Error when reading file: $e"
                    )
                    responseCode = 6
                } catch (e: JSONException) {
                    LogUtils.logError(
                        "sgg_smart_switch", "Load and decrypt: Error when reading file: $e"
                    )
                    responseCode = 6
                }
            } else {
                LogUtils.logError("sgg_smart_switch", "Invalid file $sourceFile")
            }
        }

        // Set on every outcome, failed copy or decryption included, before the result is
        // broadcast.
        PrefKey.SMART_SWITCH_SYNCED.boolean = true

        val action = "com.samsung.android.intent.action.RESPONSE_RESTORE_GLOBAL_GOALS_WALLPAPER"
        KeyedLong.sendResultBroadcast(context, responseCode, action)
    }
}
