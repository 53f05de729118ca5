/*
 * Maps the code in a GlobalGoalsException body to a RetryAction, running side effects for some
 * codes first. Codes 205 and 406 replace the user uuid in both the "user" preferences and
 * AppUtils, then call SyncManager.syncFullEndpoints before asking for a retry. Code 409 wipes all
 * user data, and 426 stores the current version code and force-update strings; both then fail. Any
 * code not listed also fails.
 */
package app.sync4

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.samsung.sree.SreeApplication
import com.samsung.sree.server.ForceUpdateStrings
import com.samsung.sree.server.GlobalGoalsException
import app.core4.AppUtils
import app.di.PrefKey
import java.util.UUID

object ResponseErrorHandler {

    suspend fun handleResponseCode(
        context: Context,
        exception: GlobalGoalsException,
    ): RetryAction {
        val body = exception.body

        return when (body.code) {
            205 -> {
                // The uuid comes from the server here, and it may be null.
                val uid: String? = body.uid
                val preferences: SharedPreferences =
                    AppUtils.context.getSharedPreferences("user", 0)
                // Putting a null string removes the "uuid" key; the edit extension applies
                // asynchronously by default.
                preferences.edit { putString("uuid", uid) }
                AppUtils.uuid = uid
                SyncManager.syncFullEndpoints()
                RetryAction.RETRY
            }

            401 ->
                RetryAction.RETRY

            429 -> RetryAction.RETRY

            // IGNORE is kept separate from RETRY and FAIL; 425 maps to it as well.
            503 -> RetryAction.IGNORE

            5004 -> RetryAction.RETRY

            406 -> {
                val sharedPreferences: SharedPreferences =
                    AppUtils.context.getSharedPreferences("user", 0)
                // Unlike 205, the replacement uuid here is generated locally as a random UUID.
                val newUuid: String = UUID.randomUUID().toString()
                AppUtils.uuid = newUuid
                // This reads AppUtils.uuid back, so the assignment above must come first.
                sharedPreferences.edit { putString("uuid", AppUtils.uuid) }
                SyncManager.syncFullEndpoints()
                RetryAction.RETRY
            }

            407, 408 -> RetryAction.RETRY

            409 -> {
                (context.applicationContext as SreeApplication).clearAllUserData()
                RetryAction.FAIL
            }

            410 -> RetryAction.FAIL

            424 -> RetryAction.FAIL

            425 ->
                RetryAction.IGNORE

            426 -> {
                val updateStrings: ForceUpdateStrings? = body.updateStrings
                // Records the version code the app had when the 426 response arrived.
                PrefKey.FORCE_UPDATE_OLD_VERSION.setInt(AppUtils.appVersionCode())
                if (updateStrings == null) {
                    // Server sent no strings, clear the cached ones
                    PrefKey.FORCE_UPDATE_BUTTON.setString("")
                    PrefKey.FORCE_UPDATE_MESSAGE.setString("")
                    PrefKey.FORCE_UPDATE_TITLE.setString("")
                    PrefKey.FORCE_UPDATE_STORE.setString("")
                } else {

                    // Each stored string is overwritten independently, so fields from an earlier
                    // response never survive.
                    PrefKey.FORCE_UPDATE_BUTTON.setString(updateStrings.buttonText)
                    PrefKey.FORCE_UPDATE_MESSAGE.setString(updateStrings.message)
                    PrefKey.FORCE_UPDATE_TITLE.setString(updateStrings.title)
                    PrefKey.FORCE_UPDATE_STORE.setString(updateStrings.store)
                }
                RetryAction.FAIL
            }

            else -> RetryAction.FAIL
        }
    }
}
