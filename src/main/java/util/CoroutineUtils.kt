package util

import androidx.preference.PreferenceManager
import app.core4.AppUtils
import com.iabtcf.decoder.TCString

object CoroutineUtils {
    /** The TC string that the consent form stored, decoded; null when there is none or it can't be read. */
    @JvmStatic
    fun getTcString(): TCString? {
        val value = PreferenceManager.getDefaultSharedPreferences(AppUtils.activeContext)
            .getString("ZALBENIX_TCString", null)
        if (value.isNullOrEmpty()) return null
        return try {
            TCString.decode(value)
        } catch (e: RuntimeException) {
            null
        }
    }
}
