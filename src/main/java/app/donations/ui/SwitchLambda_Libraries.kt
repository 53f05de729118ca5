package app.donations.ui

// Library lambdas (DataStore's actor, lifecycle's Transformations and Compose lifecycle effects, Media3's player
// surface, Navigation's navigators, Room's auto-closing helper) that R8 merged into SwitchLambda as its kinds 5 to
// 13. The served libraries run them themselves and the app never builds a SwitchLambda of these kinds, so these lines
// stay out of the build (README); SwitchLambda.kt keeps the app's kinds.

import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.datastore.core.SimpleActor
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.media3.common.Player
import androidx.media3.ui.compose.PlayerSurfaceKt
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlin.Function2
import kotlin.jvm.internal.k0_2

fun SwitchLambda.libraryKinds(p1: Any?): Any? {
        return when (kind) {
            5 -> SimpleActor.a(first as Function1<Any?, Any?>?, second as SimpleActor<*>?, third as Function2?, p1 as Throwable?)
            6 -> Transformations.e(first as Function1<Any?, Any?>?, second as k0_2?, third as MediatorLiveData<*>?, p1)
            7 -> LifecycleEffectKt.c(first as LifecycleOwner?, second as Lifecycle.Event?, third as State<*>?, p1 as DisposableEffectScope?)
            8 -> LifecycleEffectKt.e(first as LifecycleOwner?, second as LifecycleStartStopEffectScope?, third as Function1<Any?, Any?>?, p1 as DisposableEffectScope?)
            9 -> LifecycleEffectKt.s(first as LifecycleOwner?, second as LifecycleResumePauseEffectScope?, third as Function1<Any?, Any?>?, p1 as DisposableEffectScope?)
            10 -> {
                val view = third as View?
                PlayerSurfaceKt.i(first as Player?, second as Function1<Any?, Any?>?, view, p1 as DisposableEffectScope?)
            }
            11 -> Navigator.b(first as Navigator<*>?, second as NavOptions?, third as Navigator.Extras?, p1 as NavBackStackEntry?)
            12 -> FragmentNavigator.e(first as FragmentNavigator?, second as Fragment?, third as NavBackStackEntry?, p1 as LifecycleOwner?)
            // This kind passes third ahead of first and second, so the captured order differs from
            // the call order.
            13 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.e(third as String?, first as String?, second as Array<Any?>?, p1 as SupportSQLiteDatabase?)
            else -> null
        }
}
