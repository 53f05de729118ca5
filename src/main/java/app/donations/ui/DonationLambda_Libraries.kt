/*
 * Runs kinds 7 to 18 of DonationLambda as an extension that reads its kind and its first and
 * second captures. It casts them, with the call's argument, to the types each target function
 * takes. Kinds 7 to 10 pass a surface view or a disposable-effect scope to the player-surface and
 * NavHost helpers. Kinds 11 to 18 pass a DAO or value, a record or key, and an SQLiteConnection to
 * a write function. Any other kind returns null.
 */
package app.donations.ui

// Library lambdas (Media3's player surface, Navigation's NavController and NavHost, WorkManager's DAO writes) that
// R8 merged into DonationLambda as its kinds 7 to 18. The served libraries run them themselves and the app never
// builds a DonationLambda of these kinds, so these lines stay out of the build (README); DonationLambda.kt keeps the
// app's kinds.

import android.view.SurfaceView
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.compose.PlayerSurfaceKt
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.NavHostKt
import androidx.sqlite.SQLiteConnection
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.Dependency
import androidx.work.impl.model.DependencyDao_Impl
import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao_Impl
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.SystemIdInfoDao_Impl
import androidx.work.impl.model.WorkName
import androidx.work.impl.model.WorkNameDao_Impl
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.model.WorkProgressDao_Impl
import androidx.work.impl.model.WorkSpecDao_Impl
import androidx.work.impl.model.WorkTag
import androidx.work.impl.model.WorkTagDao_Impl
import kotlinx.coroutines.CoroutineScope

/**
 * The captures must hold the types the chosen kind expects. A mismatch throws ClassCastException
 * at the cast instead of returning null.
 */
fun DonationLambda.libraryKinds(arg: Any?): Any? {
    return when (kind) {
            7 -> {
                val surfaceView = arg as SurfaceView
                PlayerSurfaceKt.d(first as CoroutineScope, second as MutableState<*>, surfaceView)
            }
            8 -> {
                val builder = arg as NavOptionsBuilder
                NavController.c(first as NavDestination, second as NavController, builder)
            }
            9 -> {
                val navigator = second as ComposeNavigator
                val scope = arg as DisposableEffectScope
                NavHostKt.r(first as State<*>, navigator, scope)
            }
            10 -> NavHostKt.x(first as NavHostController, second as LifecycleOwner, arg as DisposableEffectScope)
            // Kinds 11 to 15 and 18 each pass the DAO from first, the entity from second and the
            // connection from arg, in that order.
            11 -> DependencyDao_Impl.b(first as DependencyDao_Impl, second as Dependency, arg as SQLiteConnection)
            12 -> PreferenceDao_Impl.c(first as PreferenceDao_Impl, second as Preference, arg as SQLiteConnection)
            13 -> SystemIdInfoDao_Impl.e(first as SystemIdInfoDao_Impl, second as SystemIdInfo, arg as SQLiteConnection)
            14 -> WorkNameDao_Impl.c(first as WorkNameDao_Impl, second as WorkName, arg as SQLiteConnection)
            15 -> WorkProgressDao_Impl.d(first as WorkProgressDao_Impl, second as WorkProgress, arg as SQLiteConnection)
            // Kinds 16 and 17 capture no DAO. first is a Data or WorkInfo.State value and second a
            // String, and both are passed along with the connection.
            16 -> WorkSpecDao_Impl.R(first as Data, second as String, arg as SQLiteConnection)
            17 -> WorkSpecDao_Impl.d(first as WorkInfo.State, second as String, arg as SQLiteConnection)
            18 -> WorkTagDao_Impl.a(first as WorkTagDao_Impl, second as WorkTag, arg as SQLiteConnection)
        else -> null
    }
}
