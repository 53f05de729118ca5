/*
 * Checks for a newer app version over HTTP. fetchUpdateInfo builds a query from SIM operator,
 * account country, build and device data, sends a GET, and hands the XML body to
 * parseUpdateResult. parseUpdateResult reads the children of <result> and uses readIntElement for
 * the numeric ones. A null parse result means an expected element was missing.
 * handleUpdateResponse then stores a non-null result's code, version and check time in preferences
 * and returns the code. fetchUpdateInfo blocks on network I/O, so callers run it off the main
 * thread, which isMainThread can confirm.
 */
package account.sync

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils

import app.core4.AppUtils
import app.core4.SalesCodeUtils
import app.di.PrefKey
import app.util.LogUtils

import com.google.android.gms.internal.ads.UpdateInfo

import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * The app's update check: asks the store whether a newer version of the app is offered for this
 * device.
 */
class AppHelper(@JvmField val kind: Int) {
    companion object {
        @JvmField
        var instance: AppHelper? = null

        @JvmStatic
        fun fetchUpdateInfo(): UpdateInfo? {
            val telManager =
                AppUtils.activeContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var mcc = ""
            var mnc = mcc
            val simOperator: String? =
                telManager.simOperator
            // The SIM operator string is the MCC followed by the MNC, so "310260" gives mcc "310"
            // and mnc "260"; with no SIM operator both stay empty.
            if (simOperator != null && !simOperator.isEmpty()) {
                mcc = simOperator.substring(0, 3)
                mnc = simOperator.substring(3)
            }
            // SERVER_URL, when set, points the check at another server (the stand-in on this machine)
            val ub: Uri.Builder = Uri.parse(PrefKey.SERVER_URL.string.ifEmpty { "https://apps.example/stub/" } + "stubUpdateCheck.as")
                .buildUpon()
            ub.appendQueryParameter("mcc", mcc)
            ub.appendQueryParameter("mnc", mnc)
            val manager: SamsungAccountManager =
                SamsungAccountManager.getInstance()
            var cc: String? = ""
            val oneUIversion = ""
            cc = manager.countryCode
            // The country code is sent only for a signed-in account; with an empty login cc
            // becomes null.
            if (TextUtils.isEmpty(manager.login)) {
                cc = null
            }
            ub.appendQueryParameter("cc", cc)
            ub.appendQueryParameter("appId", "com.example.app")
            ub.appendQueryParameter("callerId", "com.example.app")
            ub.appendQueryParameter("versionCode", AppUtils.appVersionCode().toString())
            // Build.MODEL has only its first "VENDOR-" removed, so "VENDOR-X100" is sent as
            // "X100".
            ub.appendQueryParameter(
                "deviceId",
                Build.MODEL.replaceFirst("VENDOR-", "")
            )
            ub.appendQueryParameter("csc", SalesCodeUtils.getSalesCode())
            ub.appendQueryParameter("sdkVer", Build.VERSION.SDK_INT.toString())
            // Any 64-bit ABI gives "64", even if 32-bit ABIs are also listed; "32" is sent only
            // when no 64-bit ABI exists, and empty when both lists are empty.
            ub.appendQueryParameter(
                "abiType",
                if (Build.SUPPORTED_64_BIT_ABIS.size > 0) "64"
                else if (Build.SUPPORTED_32_BIT_ABIS.size > 0) "32"
                else ""
            )
            // Reads the ANDROID_ID secure setting; a null result falls back to oneUIversion.
            val extuk: String? = Settings.Secure.getString(
                AppUtils.activeContext.getContentResolver(),
                "android_id"
            )
            ub.appendQueryParameter("extuk", extuk ?: oneUIversion)
            // Wall-clock time minus time since boot approximates when the device booted, e.g.
            // 1,700,000 ms now minus 400,000 ms uptime gives 1,300,000.
            ub.appendQueryParameter(
                "systemId",
                (System.currentTimeMillis() - SystemClock.elapsedRealtime()).toString()
            )
            ub.appendQueryParameter(
                "oneUiVersion",
                SalesCodeUtils.getOneUiVersion().toString()
            )
            ub.appendQueryParameter("pd", "0")
            val url = ub.build().toString()

            var connection: HttpURLConnection? = null
            var `in`: InputStreamReader? = null
            // Any failure in the try, including the non-200 IOException and XML errors, is caught
            // below and rethrown wrapped in a new IOException, so callers see only IOException.
            try {
                connection = URL(url).openConnection() as HttpURLConnection
                connection.setRequestProperty("Connection", "close")
                connection.requestMethod = "GET"
                connection.instanceFollowRedirects = true
                val responseCode: Int = connection.getResponseCode()
                // Only HTTP 200 is parsed; nextTag moves to the root element, which
                // parseUpdateResult requires to be <result>.
                if (HttpURLConnection.HTTP_OK == responseCode) {
                    `in` = InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)
                    val parser: XmlPullParser =
                        XmlPullParserFactory.newInstance().newPullParser()
                    parser.setInput(`in`)
                    parser.nextTag()
                    return parseUpdateResult(parser)
                } else {
                    throw IOException(connection.getResponseMessage())
                }
            } catch (e: Exception) {
                throw IOException(e)
            } finally {
                // Runs on success and failure alike, so the connection and reader are released
                // even when parsing throws.
                if (connection != null) connection.disconnect()
                if (`in` != null) {
                    `in`.close()
                }
            }
        }

        /**
         * Reads an element's integer text and leaves the parser on its END_TAG, e.g.
         * <versionCode>105</versionCode> gives 105. Non-numeric text becomes an
         * XmlPullParserException; an element with no text, like <versionCode/>, returns 0.
         */
        @JvmStatic
        @Throws(XmlPullParserException::class, IOException::class)
        fun readIntElement(parser: XmlPullParser, name: String?): Int {
            var resultInt = 0
            parser.require(XmlPullParser.START_TAG, null, name)
            if (parser.next() == XmlPullParser.TEXT) {
                try {
                    resultInt = Integer.valueOf(parser.text)
                } catch (e: NumberFormatException) {
                    throw XmlPullParserException(e.message)
                }
                parser.nextTag()
                parser.require(XmlPullParser.END_TAG, null, name)
            }
            return resultInt
        }

        /**
         * Keeps resultCode and versionCode; resultMsg is read past but not stored. Returns null
         * unless all three elements appeared, so a body without <resultMsg> gives null even when
         * both codes are valid.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseUpdateResult(parser: XmlPullParser): UpdateInfo? {
            parser.require(XmlPullParser.START_TAG, null, "result")
            val result = UpdateInfo()
            var resultCodeFound = false
            var versionCodeFound = false
            var resultMsgFound = false
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.eventType != XmlPullParser.START_TAG) {
                    continue
                }
                val name: String? = parser.name
                if (name == "resultCode") {
                    result.resultCode = readIntElement(parser, "resultCode")
                    resultCodeFound = true
                } else if (name == "versionCode") {
                    result.versionCode = readIntElement(parser, "versionCode")
                    versionCodeFound = true
                } else if (name == "resultMsg") {
                    parser.require(XmlPullParser.START_TAG, null, "resultMsg")
                    if (parser.next() == XmlPullParser.TEXT) {
                        parser.text
                        parser.nextTag()
                        parser.require(XmlPullParser.END_TAG, null, "resultMsg")
                    }
                    resultMsgFound = true
                } else {
                    if (parser.eventType != XmlPullParser.START_TAG) {
                        throw IllegalStateException()
                    }
                    // Skip the unknown element including its children
                    var depth = 1
                    while (depth != 0) {
                        when (parser.next()) {
                            XmlPullParser.END_TAG -> depth--
                            XmlPullParser.START_TAG -> depth++
                        }
                    }
                }
            }
            if (!resultCodeFound || !versionCodeFound || !resultMsgFound) {
                return null
            }
            return result
        }

        /**
         * For a non-null result, stores its code, its version and the current time in preferences
         * and returns its resultCode; a null result stores nothing and returns 0.
         */
        @JvmStatic
        fun handleUpdateResponse(response: UpdateInfo?): Int {
            return if (response != null) {
                PrefKey.LAST_APP_UPDATE_RESULT_CODE.setInt(response.resultCode)
                PrefKey.LAST_APP_UPDATE_CHECK_TIME.setLong(System.currentTimeMillis())
                PrefKey.LAST_KNOWN_APP_VERSION.setInt(response.versionCode)
                LogUtils.logInfo("AppUpdate", "Update response: " + response.resultCode)
                response.resultCode
            } else {
                0
            }
        }

        /**
         * True when the calling thread's looper is the main looper; a thread without a looper gets
         * false.
         */
        @JvmStatic
        fun isMainThread(): Boolean {
            return (Looper.myLooper() == Looper.getMainLooper())
        }
    }
}
