package app.db.update

// WorkManager's own statements that R8 merged into app.db.update.SyncInfoStatement (modes 3, 4 and
// the rest). The served work-runtime runs them itself and no app file uses those modes, so these lines
// stay out of the build (README); SyncInfoStatement.kt keeps the app's modes.

import androidx.sqlite.SQLiteConnection
import androidx.work.impl.model.WorkSpecDao_Impl

fun workManagerModes(mode: Int, value: Long, syncId: String, connection: SQLiteConnection): Any? {
    when (mode) {
            3 -> {
                return WorkSpecDao_Impl.s(syncId, value, connection)
            }
            4 -> {
                return WorkSpecDao_Impl.y(syncId, value, connection)
            }
            else -> {
                // Every mode outside 0 to 4, including negative ones, ends up here.
                return WorkSpecDao_Impl.w(syncId, value, connection)
            }
        }
}
