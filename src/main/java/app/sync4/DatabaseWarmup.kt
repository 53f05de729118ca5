/*
 * Gets the database instance and calls warmUp on an AccountCrypto built from it, with 7 as the
 * second argument.
 */
package app.sync4

import com.samsung.sree.db.SreeDatabase
import ki.AccountCrypto
import kotlinx.coroutines.CoroutineScope

class DatabaseWarmup() {
    suspend fun `invoke`(scope: CoroutineScope): kotlin.Unit {
        val database = SreeDatabase.getInstance()
        AccountCrypto(database, 7).warmUp()
    }
}
