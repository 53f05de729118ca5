package app.donations.ui

// Library lambdas (DataStore's singleton delegates, Navigation's navigator state and dialog host, WorkManager's
// runnables, OkHttp's HTTP/2 reader) that R8 merged into ActionRunner as its kinds 3 to 7, 14, 28 and up. The served
// libraries run them themselves and the app never builds an ActionRunner of these kinds, so these lines stay out of
// the build (README); ActionRunner.kt keeps the app's kinds.

import android.content.Context
import androidx.datastore.DataStoreSingletonDelegate
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.DialogHostKt
import androidx.navigation.compose.DialogNavigator
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable
import androidx.work.impl.utils.StatusRunnable
import java.util.UUID
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream

fun ActionRunner.libraryKinds(kind: Int, id: Any?, r: Any?): Any? = when (kind) {
        3 -> PreferenceDataStoreSingletonDelegate.a(id as Context, r as PreferenceDataStoreSingletonDelegate)
        4 -> NavController.NavControllerNavigatorState.a(
            id as NavController.NavControllerNavigatorState,
            r as NavBackStackEntry,
        )

        5 -> DialogHostKt.d(id as DialogNavigator, r as NavBackStackEntry)
        6 -> CancelWorkRunnable.c(id as WorkManagerImpl, r as UUID)
        7 -> StatusRunnable.e(id as Function1<Any?, Any?>, r as WorkDatabase)
        14 -> DataStoreSingletonDelegate.a(id as DataStoreSingletonDelegate<*>, r as Context)
        28 -> Http2Connection.ReaderRunnable.b(id as Http2Connection, r as Http2Stream)
        29 -> Http2Connection.ReaderRunnable.a(id as Http2Connection, r as kotlin.jvm.internal.k0_2)
        else -> null
}
