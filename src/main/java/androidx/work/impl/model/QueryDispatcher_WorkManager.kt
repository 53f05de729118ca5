package androidx.work.impl.model

// WorkManager's own queries that R8 merged into androidx.work.impl.model.QueryDispatcher (kinds 0 to 17). The
// served work-runtime runs these itself and the app never builds a QueryDispatcher of these kinds, so these
// lines stay out of the build (README); QueryDispatcher.kt keeps the app's kinds.

import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.StatusRunnable
import androidx.sqlite.SQLiteConnection

fun workManagerKinds(b: Int, c: String?, p1: Any?): Any? {
    when (b) {
            // Branches 0 to 15 pass c and the connection to static helpers unchanged and return
            // whatever those return.
            0 -> return WorkSpecDao_Impl.O(c, p1 as SQLiteConnection)

            1 -> return WorkSpecDao_Impl.F(c, p1 as SQLiteConnection)

            2 -> return WorkSpecDao_Impl.e(c, p1 as SQLiteConnection)

            3 -> return WorkSpecDao_Impl.p(c, p1 as SQLiteConnection)

            4 -> return WorkSpecDao_Impl.j(c, p1 as SQLiteConnection)

            5 -> return WorkSpecDao_Impl.U(c, p1 as SQLiteConnection)

            6 -> return WorkSpecDao_Impl.T(c, p1 as SQLiteConnection)

            7 -> return WorkSpecDao_Impl.r(c, p1 as SQLiteConnection)

            8 -> return WorkSpecDao_Impl.o(c, p1 as SQLiteConnection)

            9 -> return WorkSpecDao_Impl.D(c, p1 as SQLiteConnection)

            10 -> return WorkSpecDao_Impl.h(c, p1 as SQLiteConnection)

            11 -> return WorkSpecDao_Impl.u(c, p1 as SQLiteConnection)

            12 -> return WorkSpecDao_Impl.k(c, p1 as SQLiteConnection)

            13 -> return WorkTagDao_Impl.c(c, p1 as SQLiteConnection)

            14 -> return WorkTagDao_Impl.b(c, p1 as SQLiteConnection)

            15 -> return WorkTagDao_Impl.d(c, p1 as SQLiteConnection)

            16 -> return StatusRunnable.a(c, p1 as WorkDatabase)

            17 -> return StatusRunnable.b(c, p1 as WorkDatabase)
    }
    return null
}
