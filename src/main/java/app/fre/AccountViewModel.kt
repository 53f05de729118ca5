/*
 * Exposes the application as a Context and checks whether the account manager singleton's said
 * value is non-empty, reading it afresh on every call.
 */
package app.fre

import android.app.Application
import android.content.Context
import account.sync.SamsungAccountManager
import androidx.lifecycle.AndroidViewModel

class AccountViewModel(private val application: Application) : AndroidViewModel(application) {
    val context: Context get() = application

    fun hasSaid(): Boolean {
        val acctMgr = SamsungAccountManager.getInstance()
        val said = acctMgr.said
        return !said.isEmpty()
    }
}
