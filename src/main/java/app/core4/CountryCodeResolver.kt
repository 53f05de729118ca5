/*
 * Picks a country code and saves it to the user-country preference: a non-empty debug code wins,
 * otherwise CountryResolver detects one.
 */
package app.core4

import android.text.TextUtils
import account.sync.SamsungAccountManager
import app.di.PrefKey

object CountryCodeResolver {
    suspend fun resolve() {
        val pref = PrefKey.USER_COUNTRY
        // A non-empty debug country code takes precedence over detection
        val debug = PrefKey.DEBUG_COUNTRY_CODE.getString()?.takeIf { it.isNotEmpty() }
        // A non-empty said selects the timed resolver; otherwise the untimed one runs.
        val resolvedCountry = debug ?: if (!TextUtils.isEmpty(SamsungAccountManager.getInstance().said)) {
            CountryResolver.resolveCountryCodeWithTimeout()
        } else {
            CountryResolver.resolveCountryCode()
        }
        pref.setString(resolvedCountry)
    }
}
