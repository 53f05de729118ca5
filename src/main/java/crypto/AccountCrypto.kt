package crypto

import android.content.Context
import android.util.Base64
import app.core4.AppUtils
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts the stored Samsung account login (SamsungAccountManager): AES-GCM with a key made once and kept in the
 * app's private preferences. The text is base64 (NO_WRAP) of the 12-byte IV, the ciphertext and the 16-byte tag, so
 * any encrypted value decodes to at least 28 bytes. Empty text stays empty; text that can't be decrypted reads as "".
 */
class AccountCrypto private constructor(private val key: SecretKey) {

    fun encrypt(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        return Base64.encodeToString(iv + cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }

    fun decrypt(data: String?): String {
        if (data.isNullOrEmpty()) return ""
        return try {
            val bytes = Base64.decode(data, Base64.NO_WRAP)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 0, 12))
            String(cipher.doFinal(bytes, 12, bytes.size - 12))
        } catch (e: Exception) {
            ""
        }
    }

    companion object {
        private var instance: AccountCrypto? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): AccountCrypto = instance ?: AccountCrypto(loadKey(AppUtils.appContext)).also { instance = it }

        private fun loadKey(context: Context): SecretKey {
            val prefs = context.getSharedPreferences("account_crypto", Context.MODE_PRIVATE)
            prefs.getString("key", null)?.let { return SecretKeySpec(Base64.decode(it, Base64.NO_WRAP), "AES") }
            val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
            prefs.edit().putString("key", Base64.encodeToString(key.encoded, Base64.NO_WRAP)).apply()
            return key
        }
    }
}
