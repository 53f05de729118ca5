/*
 * Keeps the signed-in account's id, login, country, token and profile names in memory. They are
 * loaded from the "samsung_account" preferences when the object is built and written back by
 * saveAccount only for values that changed. Construction encrypts a plaintext login once, then
 * decrypts it, and binds the account service when a stored id has an unsynced profile.
 * bindAccountService and refreshToken report through LiveData or a blocking wait. saveAccount fans
 * changes out to the user country, profile sync work, profile LiveData, device uuid, sync
 * scheduling and analytics. Callers share one object through getInstance.
 */
package account.sync

import account.SamsungUser
import account.aidl.SaServiceInterface
import account.aidl.SaServiceProxy
import analytics.AnalyticsManager
import analytics.AnalyticsProperty
import android.content.Context
import android.content.Intent
import android.os.ConditionVariable
import android.text.TextUtils
import android.util.Base64
import androidx.annotation.WorkerThread
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.samsung.sree.account.FetchProfileWorker
import com.samsung.sree.server.TaskResult
import app.core4.AppUtils as AppContainer
import app.core4.AppExecutors
import crypto.AccountCrypto
import logging.AppLogger
import app.di.PrefKey
import app.settings.RemoteConfig
import app.sync4.SyncManager
import java.util.Arrays
import java.util.Locale
import java.util.MissingResourceException
import java.util.UUID
import java.util.concurrent.TimeUnit

class SamsungAccountManager {
    /**
     * Passed to unregisterCallback when the service is unbound.
     */
    @JvmField var serviceToken: String? = null
    /**
     * Cast to SaServiceProxy on unbind and cleared afterwards.
     */
    @JvmField var serviceCallback: SaServiceInterface? = null
    /**
     * A new connection is made for each bind attempt, and it is set to null on unbind.
     */
    var serviceConnection: SAccountServiceConnection? = null
    /**
     * Replaced on each new bind, but returned unchanged while bound, so concurrent callers observe
     * the same result.
     */
    @JvmField var accountLiveData: MutableLiveData<TaskResult>? = null
    /**
     * Holds the return value of bindService and blocks a second bind while true.
     */
    var bound = false

    /**
     * Null means signed out. saveAccount uses setValue, so an account change must be saved on the
     * main thread.
     */
    @JvmField
    val profileLiveData: MutableLiveData<SamsungUser?> = MutableLiveData<SamsungUser?>(null)

    @JvmField
    var said: String = ""

    @JvmField
    var login: String = ""
    @JvmField var countryCode: String = ""
    @JvmField var countryCodeTwoLetter: String = ""

    /**
     * Volatile because worker threads read it through tokenSync while a background refresh may
     * replace it.
     */
    @Volatile
    @JvmField var token: String = ""

    /**
     * Milliseconds since the epoch; 0 makes tokenSync return the cached token without refreshing.
     */
    @Volatile
    var tokenExpireTime: Long = 0
    /**
     * When the key was never written, this defaults to whether a user id is stored.
     */
    var everHadSa = false
    @JvmField var authServerUrl = ""
    @JvmField var givenName: String = ""
    @JvmField var familyName: String = ""
    @JvmField var photoUrl: String = ""
    @JvmField var profileSynced = false
    @JvmField var profileSyncTime: Long = 0

    init {
        // Every field comes from this private preferences file, and saveAccount writes the same
        // keys.
        val sh = AppContainer.appContext.getSharedPreferences("samsung_account", Context.MODE_PRIVATE)
        val encryptedFlag = PrefKey.LOGIN_DATA_ENCRYPTED
        // The migration runs only until the flag is set; an empty stored login just sets the flag.
        if (!encryptedFlag.getBoolean()) {
            val data = sh.getString("login", "")
            if (TextUtils.isEmpty(data)) {
                encryptedFlag.setBoolean(true)
            } else {
                // A stored login that is long enough and decodes to at least 28 bytes is taken as already encrypted
                var alreadyEncrypted = false
                // A short plaintext login, such as a 20-character email, fails the length test and
                // is encrypted below.
                if (data != null && data.isNotEmpty() && data.length >= 41) {
                    alreadyEncrypted = try {
                        Base64.decode(data, Base64.NO_WRAP).size >= 28
                    } catch (e: IllegalArgumentException) {
                        false
                    }
                }
                if (alreadyEncrypted) {
                    encryptedFlag.setBoolean(true)
                } else {
                    // If encryption fails, the flag stays false, so the migration is attempted
                    // again on the next construction.
                    try {
                        val encryptedData = AccountCrypto.getInstance().encrypt(data)
                        sh.edit { putString("login", encryptedData) }
                        PrefKey.LOGIN_DATA_ENCRYPTED.setBoolean(true)
                    } catch (e: Exception) {
                        AppLogger.logError("SamsungAccountManager", "Error during login data migration: " + e.message)
                    }
                }
            }
        }
        said = sh.getString("said", "") ?: ""
        login = AccountCrypto.getInstance().decrypt(sh.getString("login", ""))
        countryCode = sh.getString("cc", "") ?: ""
        countryCodeTwoLetter = sh.getString("ccTwoLetter", "") ?: ""
        // Older data without a two-letter code gets one derived in memory, for example "KOR" to
        // "KR"; it is not written back here.
        if (countryCodeTwoLetter.isNullOrEmpty() && !countryCode.isNullOrEmpty()) {
            countryCodeTwoLetter = toTwoLetterCountry(countryCode)
        }
        token = sh.getString("token", "") ?: ""
        tokenExpireTime = sh.getLong("token_exp_time", 0)
        everHadSa = sh.getBoolean("ever_had_sa", said.isNotEmpty())
        authServerUrl = sh.getString("auth_server_url", "") ?: ""
        givenName = sh.getString("given_name", "") ?: ""
        familyName = sh.getString("family_name", "") ?: ""
        photoUrl = sh.getString("photo_url", "") ?: ""
        profileSynced = sh.getBoolean("profile_synced", false)
        profileSyncTime = sh.getLong("profile_sync_time", 0)
        // The cached profile is published at once with postValue, which works from any thread; the
        // service is bound only when the profile is not yet synced.
        if (!TextUtils.isEmpty(said)) {
            profileLiveData.postValue(SamsungUser(said, login, givenName, photoUrl))
            val profileInvalid = !profileSynced
            if (profileInvalid) {
                bindAccountService()
            }
        }
    }

    fun bindAccountService(): MutableLiveData<TaskResult>? {
        // While bound, the existing LiveData is returned, so no second connection is opened.
        if (bound) {
            return accountLiveData
        }
        val result = MutableLiveData<TaskResult>()
        accountLiveData = result
        // Observers see scheduled before the bind outcome.
        result.postValue(TaskResult.scheduled)
        // With no account id from the provider, the work goes to a background task with no delay
        // instead of binding here.
        if (TextUtils.isEmpty(samsungAccountId)) {
            (AppExecutors.getInstance().backgroundExecutor as com.google.android.gms.common.api.internal.LooperExecutor)
                .executeDelayed(0L, com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables(this, 15))
        } else {
            serviceConnection = SAccountServiceConnection(this)
            // BIND_AUTO_CREATE starts the sign-in app's request service if it is not running.
            bound = AppContainer.appContext.bindService(
                Intent("com.msc.action.samsungaccount.REQUEST_SERVICE").setClassName(
                    "com.osp.app.signin",
                    "com.msc.sa.service.RequestService"
                ), serviceConnection!!, Context.BIND_AUTO_CREATE
            )
            if (bound.not()) {
                // On failure, an exception result is posted and bound stays false, so the next
                // call tries again.
                accountLiveData!!.postValue(TaskResult(Exception("failed to bind")))
            }
        }
        return accountLiveData
    }

    fun clearAccount() {
        // Saving empty values counts as an identity change whenever any id was stored, which also
        // regenerates the device uuid and resets sync.
        profileLiveData.postValue(null)
        saveAccount("", "", "", "", 0, "")
    }

    @get:WorkerThread
    val tokenSync: String
        get() = if (tokenExpireTime == 0L) token else refreshToken()

    @WorkerThread
    fun refreshToken(): String {
        // A token that has not expired is returned without any background work.
        if (tokenExpireTime > System.currentTimeMillis()) {
            return token
        }
        // The condition variable goes to a background task; block returns once it is opened or the
        // timeout passes.
        val variable = ConditionVariable()
        (AppExecutors.getInstance().backgroundExecutor as com.google.android.gms.common.api.internal.LooperExecutor)
            .execute(com.applovin.impl.sdk.nativeAd.ResultRunnables(26, this, variable))
        // Waits at most five seconds for the refresh to complete
        variable.block(5000L)
        // Success is judged only by the expiry moving into the future. A timeout that leaves a
        // past expiry throws.
        if (tokenExpireTime < System.currentTimeMillis()) {
            throw SAccountException("Token refresh error")
        }
        return token
    }

    // Rebinds the account service when the signed-in account differs or the token has expired
    fun refreshIfChanged() {
        // The provider returns "" on error, so with no stored login nothing rebinds, but with a
        // stored login an error triggers a bind; an expiry of 0 never counts as expired.
        if (TextUtils.equals(samsungAccountId, login).not() ||
            (tokenExpireTime > 0 && tokenExpireTime < System.currentTimeMillis())
        ) {
            bindAccountService()
        }
    }

    fun saveAccount(
        _said: String,
        _login: String,
        _countryCode: String,
        _token: String,
        expireTime: Long, authServerUrl: String
    ) {
        // Used only for the analytics user property below.
        val has_sa = !TextUtils.isEmpty(_said)
        // Updated in memory on every call but persisted only when the identity changes.
        this.authServerUrl = authServerUrl
        // The identity changes when the id, login or country differs; cached profile names and the
        // synced flag are then cleared, because they belong to the old account.
        val sa_chan = !TextUtils.equals(
            this.said,
            _said
        ) || !TextUtils.equals(this.login, _login) || !TextUtils.equals(
            this.countryCode,
            _countryCode
        )
        if (sa_chan) {
            said = _said
            login = _login
            countryCode = _countryCode
            countryCodeTwoLetter = toTwoLetterCountry(_countryCode)
            givenName = ""
            familyName = ""
            photoUrl = ""
            profileSynced = false
        }
        // The token is treated separately from identity, so a token-only refresh keeps profile
        // data.
        val tk_chan = !TextUtils.equals(token, _token) || tokenExpireTime != expireTime
        if (tk_chan) {
            token = _token
            tokenExpireTime = expireTime
        }
        // A single edit block writes all changed keys, and nothing is written when nothing
        // changed.
        if (sa_chan || tk_chan) {
            val sh = AppContainer.appContext.getSharedPreferences("samsung_account", Context.MODE_PRIVATE)
            sh.edit {
                if (sa_chan) {
                    putString("said", _said)
                    // Stored encrypted, matching the decrypt step during construction.
                    putString("login", AccountCrypto.getInstance().encrypt(_login))
                    putString("cc", countryCode)
                    putString("ccTwoLetter", countryCodeTwoLetter)
                    putString("given_name", givenName)
                    putString("family_name", familyName)
                    putString("photo_url", photoUrl)
                    putBoolean("profile_synced", profileSynced)
                    putString("auth_server_url", authServerUrl)
                }
                if (tk_chan) {
                    putString("token", _token).putLong("token_exp_time", expireTime)
                }
                // Set on any persisted change, including a save that clears the account.
                everHadSa = true
                putBoolean("ever_had_sa", true)
            }
        }
        // Read through the singleton, which is this object when callers use getInstance.
        val country = getInstance().countryCodeTwoLetter
        // The stored user country is overwritten only when no debug country override is set.
        if (!country.isNullOrEmpty() && country != PrefKey.USER_COUNTRY.getString() && PrefKey.DEBUG_COUNTRY_CODE.getString()
                .isNullOrEmpty()
        ) {
            PrefKey.USER_COUNTRY.setString(country)
        }
        // Sync profile
        if (!TextUtils.isEmpty(_said)) {
            // A profile that was never synced always qualifies; otherwise a resync happens once
            // the remote-config interval has passed since the last sync time.
            val resyncReason =
                !profileSynced || System.currentTimeMillis() > profileSyncTime + RemoteConfig.SAMSUNG_ACCOUNT_RESYNC_TIME.getLong()
            if (resyncReason) {
                // Retries start at 10 seconds and grow exponentially, and the work waits for a
                // connected network.
                val request = OneTimeWorkRequest.Builder(
                    FetchProfileWorker::class.java
                )
                    .setBackoffCriteria(
                        BackoffPolicy.EXPONENTIAL,
                        10000,
                        TimeUnit.MILLISECONDS
                    )
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .build()
                // REPLACE under one unique name keeps a single pending profile sync, with the
                // newest request superseding a queued one.
                WorkManager.getInstance(AppContainer.appContext)
                    .enqueueUniqueWork(
                        "PROFILE_SYNC",
                        ExistingWorkPolicy.REPLACE,
                        request
                    )
            }
        }
        if (sa_chan) {
            profileLiveData.setValue(
                SamsungUser(
                    _said,
                    _login,
                    givenName,
                    photoUrl
                )
            )
            // Signing out gives the device a fresh random uuid, stored in the "user" preferences.
            if (TextUtils.isEmpty(_said)) {
                AppContainer.appContext.getSharedPreferences("user", Context.MODE_PRIVATE).edit {
                    AppContainer.uuid = UUID.randomUUID().toString()
                    putString("uuid", AppContainer.uuid)
                }
            }
            // An identity change resets sync state, while a token-only change just schedules a
            // sync.
            SyncManager.reset(false)
            AnalyticsManager.setUserPropertyFlag(AnalyticsProperty.SAMSUNG_ACCOUNT, has_sa)
        } else if (tk_chan) {
            SyncManager.scheduleSync()
        }
        // Each call queries the provider again; for a child account, the first-run shown flag and
        // its time are cleared.
        if (isChildAccount && PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
            PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.setBoolean(false)
            PrefKey.FIRST_RUN_EXPERIENCE_TIME.setLong(0)
        }
    }

    companion object {
        @JvmField
        var instance: SamsungAccountManager? = null

        /**
         * Synchronized, so concurrent first calls build one instance, whose constructor reads
         * preferences and may bind a service.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): SamsungAccountManager {
            if (instance == null) instance = SamsungAccountManager()
            return instance!!
        }

        @JvmStatic
        val accountPrefs: LoginPreference
            get() {
                val sh =
                    AppContainer.appContext.getSharedPreferences("samsung_account", Context.MODE_PRIVATE)
                return LoginPreference(sh, sh)
            }

        @JvmStatic
        val createSignInPopupIntent: Intent
            get() = Intent().addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .setAction("com.msc.action.samsungaccount.SIGNIN_POPUP")
                .putExtra("client_id", "YOUR_SA_CLIENT_ID")

        @JvmStatic
        val isSignInAppInstalled: Boolean
            get() {
                try {
                    AppContainer.appContext.packageManager.getPackageInfo("com.osp.app.signin", 0)
                    return true
                } catch (e: Exception) {
                    return false
                }

            }

        @JvmStatic
        val samsungAccountId: String?
            get() {
                var id: String? = ""
                try {
                    val extras = AppContainer.appContext.contentResolver.call(
                        "com.samsung.android.samsungaccount.accountmanagerprovider",
                        "getSamsungAccountId",
                        "YOUR_SA_CLIENT_ID", null
                    )
                    if (extras != null) {
                        val code = extras!!.getInt("result_code", 1)
                        val message = extras!!.getString("result_message", "")
                        if (code == 0) {
                            id = message
                        } else {
                            AppLogger.logError("SAccount", "error: $message")
                        }
                    } else {
                        AppLogger.logError("SAccount", "error: null response")
                    }
                } catch (e: Exception) {
                    AppLogger.logError("SAccount", "error: " + e.message)
                }
                return id
            }

        @JvmStatic
        val isChildAccount: Boolean
            get() {
                try {
                    val extras = AppContainer.appContext.contentResolver.call(
                        "com.samsung.android.samsungaccount.accountmanagerprovider",
                        "isChildAccount",
                        "YOUR_SA_CLIENT_ID", null
                    )
                    if (extras != null) {
                        val code = extras!!.getInt("result_code", 1)
                        val message = extras!!.getString("result_message", "")
                        if (code == 0) {
                            return message == "true"
                        }
                        AppLogger.logError("SAccount", message)
                    }
                } catch (e: Exception) {
                    AppLogger.logError("SAccount", "error: " + e.message)
                }
                return false
            }

        @JvmStatic
        fun unbindAccountService(manager: SamsungAccountManager) {
            // If unregistering throws, unbindService is skipped, but the fields are still cleared,
            // so the manager is treated as unbound.
            if (manager.bound) {
                try {
                    (manager.serviceCallback as SaServiceProxy).unregisterCallback(manager.serviceToken)
                    AppContainer.appContext.unbindService(manager.serviceConnection!!)
                } catch (e: Exception) {
                    AppLogger.logError("SAccount", "unregisterCallback exception $e")
                }
                manager.bound = false
                manager.serviceConnection = null
                manager.serviceCallback = null
            }
        }

        /**
         * Five entries, the first meaning no override.
         */
        @JvmField
        val presets = arrayOf<AccountPreset>(
            AccountPreset("none", "Do not override"),
            AccountPreset("Logged Out", "Pretend SA logout"),
            AccountPreset(
                "Client#1",
                "Account for client tests, token never expires"
            ),
            AccountPreset(
                "Client#2",
                "Account for client tests, token never expires"
            ),
            AccountPreset(
                "Server#1",
                "Account for server tests, keep in mind that it is heavy used by server team"
            )
        )

        init {
            AccountPreset("none", "Do not override")
            AccountPreset("Client#1", "Account for client tests, token never expires")
        }

        @JvmStatic
        fun toTwoLetterCountry(countryCode: String?): String {
            // Null or empty input gives "".
            if (TextUtils.isEmpty(countryCode)) return ""
            val defaultLocale = Locale.getDefault()
            try {
                // The default locale is checked first so that the common case avoids scanning
                // every country, for example "DEU" gives "DE" under a German default locale.
                if (TextUtils.equals(defaultLocale.getISO3Country(), countryCode)) {
                    return defaultLocale.country
                }
            } catch (ignore: MissingResourceException) {
            }
            // Otherwise every ISO country is scanned for a matching three-letter code, and an
            // unknown code gives "".
            val countryLocale = Arrays.stream(Locale.getISOCountries())
                .map { name -> Locale("", name) }
                .filter { locale -> TextUtils.equals(locale.getISO3Country(), countryCode) }
                .findFirst().orElse(null)
            return countryLocale?.country ?: ""
        }
    }
}
