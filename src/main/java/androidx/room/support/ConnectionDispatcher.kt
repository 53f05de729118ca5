package androidx.room.support

import androidx.sqlite.SQLiteConnection

/**
 * App callbacks merged into one class (not Room code); kind picks the case, and each part adds the kinds that its
 * callers use. Kind 3 stores the server's current earnings in curr_earning's single row (id 1).
 */
class ConnectionDispatcher(@JvmField val value: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        3 -> (p as SQLiteConnection).prepare("UPDATE curr_earning SET amount = ? WHERE id = 1").use { statement ->
            statement.bindLong(1, value as Long)
            statement.step()
            Unit
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
