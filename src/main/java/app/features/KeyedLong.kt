/*
 * Holds the debug screen's country row and a set of static helpers for a backup exchange with
 * another package, all keeping their state in one private preferences file. A session key saved
 * there feeds deriveAesKey, which encryptFile and decryptFile use to turn a file into its IV
 * followed by AES ciphertext and back. sendVerifyRequest stores a random number and broadcasts it.
 * sendResultBroadcast reads the stored source and session time, reports the outcome, and then
 * wipes the whole file, so it must come after any encryptFile or decryptFile call that needs the
 * session key.
 */
package app.features

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.edit
import com.samsung.sree.R
import com.samsung.sree.db.SmartSwitchBackupRestore
import com.samsung.sree.settings.SettingsList
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity
import app.cards.TargetExtraClickListener
import app.di.PrefKey
import app.core4.AppContainer
import app.core4.LocaleCurrencySettings
import app.util.LogUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The debug screen's country row and the Smart Switch backup helpers (the preference file, the
 * file cipher and the result broadcasts).
 */
class KeyedLong(val type: Int) {

    /**
     * Builds one row whose label joins the English country name from Locale.US and, in brackets,
     * the raw country code. For "FR" the label ends in "France (FR)". Only "IN" swaps the code for
     * a string resource.
     */
    fun showCountryPicker(activity: SettingsDebugActivity, list: SettingsList) {
        val userCountry = LocaleCurrencySettings.getUserCountry()
        val locale = Locale("", userCountry)
        val displayCountry = if (userCountry == "IN") activity.getString(R.string.settings_choose_country_extra) else userCountry
        list.addItem(activity.getString(R.string.settings_choose_country) + " " + locale.getDisplayCountry(Locale.US) + " (" + displayCountry + ")", activity.getString(R.string.settings_choose_country_travel), TargetExtraClickListener(10, this, activity), "Other")
    }

    companion object {
        /**
         * Every helper below reads and writes this one preferences file, so clearPreferences also
         * removes the session key and the verify number.
         */
        private val dataSavePref = "smart_switch"

        /**
         * CBC needs a fresh IV for each file, and PKCS5 pads the plaintext up to a whole 16-byte
         * block.
         */
        private val AES_MODE = "AES/CBC/PKCS5Padding"

        /**
         * sendResultBroadcast treats only this value as success; any other state is a failure.
         */
        val STATUS_OK = 0

        val RESULT_SUCCESS = 0
        val RESULT_FAIL = 1

        val ACTION_REQUEST_VERIFY_GLOBAL_GOALS_WALLPAPER = "com.samsung.android.intent.action.REQUEST_VERIFY_GLOBAL_GOALS_WALLPAPER"

        val SMART_SWITCH_PACKAGE = "com.sec.android.easyMover"

        val TAG_SMART_SWITCH = "sgg_smart_switch"
        val BUFFER_SIZE = 1024
        val KEY_VERIFY = "SMART_SWITCH_VERIFY_KEY"
        val KEY_SESSION_KEY = "SMART_SWITCH_SESSION_KEY"
        val KEY_EXPORT_SOURCE = "SMART_SWITCH_SOURCE"
        val KEY_SESSION_TIME = "SMART_SWITCH_SESSION_TIME"

        val EXTRA_VERIFY_KEY = "VERIFY_KEY"
        val EXTRA_RESULT = "RESULT"
        val EXTRA_ERROR_CODE = "ERR_CODE"
        val EXTRA_SOURCE = "SOURCE"
        val EXTRA_ITEM = "ITEM"
        val EXTRA_EXPORT_SESSION_TIME = "EXPORT_SESSION_TIME"
        val VALUE_SMART_SWITCH_WALLPAPER = "SamsungGlobalGoals"

        /**
         * A null value is stored as "", so a later getPreference with a "" default cannot tell a
         * stored null from a missing key.
         */
        fun savePreference(context: Context, key: String, value: String?) {
            context.getSharedPreferences(dataSavePref, 0).edit {
                putString(key, value ?: "")
            }
        }

        /**
         * The value comes before the key here, unlike savePreference.
         */
        fun savePreferenceInt(context: Context, value: Int, key: String) {
            context.getSharedPreferences(dataSavePref, 0).edit {
                putInt(key, value)
            }
        }

        /**
         * The default's runtime type picks the reader: a String default reads a string, an Int
         * default reads an int boxed as Integer, and any other default, null included, returns
         * null without reading.
         */
        fun getPreference(context: Context, key: String, value: Any?): Any? {
            if (value is String) {
                return context.getSharedPreferences(dataSavePref, 0).getString(key, value)
            }
            if (value !is Int) {
                return null
            }
            return Integer.valueOf(context.getSharedPreferences(dataSavePref, 0).getInt(key, value))
        }

        fun clearPreferences(context: Context) {
            context.getSharedPreferences(dataSavePref, 0).edit {
                clear()
            }
        }

        /**
         * SHA-256 gives 32 bytes and only the first 16 are kept, so the result is an AES-128 key.
         * The same session key always gives the same key, which is what lets decryptFile undo
         * encryptFile.
         */
        @Throws(NoSuchAlgorithmException::class)
        fun deriveAesKey(sessionKey: String): SecretKeySpec {
            val digest = MessageDigest.getInstance("SHA-256")
            val bytes = sessionKey.toByteArray(Charsets.UTF_8)
            digest.update(bytes)
            val keyBytes = digest.digest()
            val aesKey = ByteArray(16)
            System.arraycopy(keyBytes, 0, aesKey, 0, aesKey.size)
            return SecretKeySpec(aesKey, "AES")
        }

        /**
         * Writes the IV and then the ciphertext to outputFile, and deletes inputFile. Any
         * exception is logged and swallowed, so the caller gets no signal and outputFile may be
         * partly written.
         */
        fun encryptFile(context: Context, inputFile: File, outputFile: File) {
            try {
                val preference = getPreference(context, KEY_SESSION_KEY, "") as String
                FileInputStream(inputFile).use { fileInputStream ->
                    FileOutputStream(outputFile).use { fileOutputStream ->
                        SmartSwitchBackupRestore.Companion
                        val cipher = Cipher.getInstance(AES_MODE)
                        val iv = ByteArray(cipher.blockSize)
                        // A new random IV per file means encrypting the same file twice gives
                        // different bytes.
                        SecureRandom().nextBytes(iv)
                        val ivParameterSpec = IvParameterSpec(iv)
                        // The IV goes out in clear before the cipher stream opens, because
                        // decryptFile reads it back from the first blockSize bytes.
                        fileOutputStream.write(iv)
                        cipher.init(Cipher.ENCRYPT_MODE, deriveAesKey(preference), ivParameterSpec)
                        // Closing this stream writes the final padded block. A 1000-byte input
                        // becomes 16 IV bytes plus 1008 ciphertext bytes, and a 1024-byte input
                        // becomes 16 plus 1040.
                        CipherOutputStream(fileOutputStream, cipher).use { cipherOutputStream ->
                            val buffer = ByteArray(BUFFER_SIZE)
                            while (true) {
                                val read = fileInputStream.read(buffer, 0, buffer.size)
                                if (read == -1) {
                                    break
                                }
                                cipherOutputStream.write(buffer, 0, read)
                            }
                            // The plaintext is deleted only after the read loop has consumed it
                            // all. A failed delete is only logged and leaves the file in place.
                            if (!inputFile.delete()) {
                                LogUtils.logError("sgg_smart_switch", "Fail to delete %s file at encryptData " + inputFile)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.logError("sgg_smart_switch", "Encryption data error " + e)
            }
        }

        /**
         * Does the reverse of encryptFile: the first blockSize bytes are taken as the IV, the rest
         * is decrypted with the same derived key, and the encrypted input is deleted afterwards.
         * Errors are logged and swallowed in the same way.
         */
        fun decryptFile(context: Context, inputFile: File, outputFile: File) {
            try {
                val preference = getPreference(context, KEY_SESSION_KEY, "") as String
                FileInputStream(inputFile).use { fileInputStream ->
                    SmartSwitchBackupRestore.Companion
                    val cipher = Cipher.getInstance(AES_MODE)
                    val iv = ByteArray(cipher.blockSize)
                    val ivBytesRead = fileInputStream.read(iv)
                    // When no IV bytes can be read, as with an empty file, no cipher stream is
                    // built and the loop below ends at once, leaving an empty outputFile.
                    val cipherInputStream = if (ivBytesRead <= 0) {
                        null
                    } else {
                        val ivParameterSpec = IvParameterSpec(iv)
                        cipher.init(Cipher.DECRYPT_MODE, deriveAesKey(preference), ivParameterSpec)
                        CipherInputStream(fileInputStream, cipher)
                    }
                    // use on a nullable receiver closes the stream only when it exists.
                    cipherInputStream.use {
                        FileOutputStream(outputFile).use { fileOutputStream ->
                            val buffer = ByteArray(BUFFER_SIZE)
                            while (true) {
                                val read = cipherInputStream?.read(buffer, 0, buffer.size)
                                // A null read means there is no cipher stream; -1 means the
                                // ciphertext is exhausted.
                                if (read == null || read == -1) {
                                    break
                                }
                                fileOutputStream.write(buffer, 0, read)
                            }
                            if (!inputFile.delete()) {
                                LogUtils.logError("sgg_smart_switch", "Fail to deletefile at decryptData " + inputFile)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.logError("sgg_smart_switch", "DecryptData error " + e)
            }
        }

        /**
         * Saves a SecureRandom int under KEY_VERIFY and sends the same number in the broadcast, so
         * a later step can compare a returned value with getPreference(context, KEY_VERIFY, 0).
         * setPackage limits delivery to the one named package.
         */
        fun sendVerifyRequest(context: Context) {
            SmartSwitchBackupRestore.Companion
            try {
                val verifyKey = SecureRandom().nextInt()
                savePreferenceInt(context, verifyKey, KEY_VERIFY)
                val intent = Intent()
                intent.action = ACTION_REQUEST_VERIFY_GLOBAL_GOALS_WALLPAPER
                intent.setPackage(SMART_SWITCH_PACKAGE)
                intent.putExtra(EXTRA_VERIFY_KEY, verifyKey)
                intent.putExtra(EXTRA_SOURCE, "SmartSwitch")
                intent.putExtra(EXTRA_ITEM, VALUE_SMART_SWITCH_WALLPAPER)
                context.sendBroadcast(intent)
            } catch (e: Exception) {
                LogUtils.logError(TAG_SMART_SWITCH, "request verify error: " + e)
            }
        }

        /**
         * Blanks the stored user country and turns server sync back on. flush writes both changes
         * before the toast, and a task is then scheduled to run 1000 ms later.
         */
        fun resetDebugSettings(activity: SettingsDebugActivity) {
            PrefKey.USER_COUNTRY.setString("")
            PrefKey.DEBUG_SYNC_WITH_SERVER.setBoolean(true)
            PrefKey.flush()
            Toast.makeText(activity, "Restart needed...", Toast.LENGTH_LONG).show()
            (AppContainer.getInstance().scheduler as com.google.android.gms.common.api.internal.LooperExecutor).executeDelayed(1000L, com.applovin.impl.sdk.AppRunnables(8))
        }

        /**
         * Sends EXTRA_RESULT as success only for state 0. A state of 3, for example, sends
         * RESULT_FAIL with ERR_CODE 3. The stored source and session time are read before the file
         * is wiped, so a second call would send whatever the cleared file yields.
         */
        fun sendResultBroadcast(context: Context, state: Int, action: String) {
            var result = RESULT_SUCCESS
            if (state != STATUS_OK) {
                result = RESULT_FAIL
            }
            try {
                val intent = Intent()
                val source = getPreference(context, KEY_EXPORT_SOURCE, "") as String
                val exportSessionTime = getPreference(context, KEY_SESSION_TIME, "") as String
                intent.apply {
                    this.action = action
                    this.setPackage(SMART_SWITCH_PACKAGE)
                    this.putExtra(EXTRA_RESULT, result)
                    this.putExtra(EXTRA_ERROR_CODE, state)
                    this.putExtra(EXTRA_SOURCE, source)
                    this.putExtra(EXTRA_EXPORT_SESSION_TIME, exportSessionTime)
                }
                context.sendBroadcast(intent)
                // Clearing after the send removes the session key too, so an encryptFile or
                // decryptFile call after this no longer uses the stored key.
                clearPreferences(context)
            } catch (exception: Exception) {
                LogUtils.logError(TAG_SMART_SWITCH, "Send result response error: $exception")
            }
        }
    }
}
