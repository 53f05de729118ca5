package androidx.room

// Library code that R8 merged into androidx.room.CallbackInvoker (Room's connection callback, a Stripe UI record's
// listener). The served libraries hold their own and no app file builds these selectors, so these lines
// stay out of the build (README); CallbackInvoker.kt keeps the app's callbacks.

import androidx.sqlite.SQLiteConnection
import rm.ScreensHeaderRecord

fun librarySelectors(callback: Function0<*>, selector: Int, p0: Any?): Any? = when (selector) {
        0 -> {
            RoomDatabase.a(callback, p0 as SQLiteConnection)
        }

        else -> run {
            val screensHeaderRecord = p0 as ScreensHeaderRecord
            callback.invoke()
            Unit
        }
}
