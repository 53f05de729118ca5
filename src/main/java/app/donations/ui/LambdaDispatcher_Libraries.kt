/*
 * Two extension functions on LambdaDispatcher handle a one-argument call according to the
 * dispatcher's kind. Each branch casts the stored target and the argument p1 to the types that
 * kind expects, then returns the result of the call it makes. stripeKinds builds ControlsState
 * values, binds arguments or picks a form field. libraryKinds passes target and argument straight
 * to static Media3, Navigation, Room and WorkManager helpers. Both read only kind and target. A
 * kind that neither function matches returns null, and a wrong-typed target or argument throws at
 * its cast before any call.
 */
package app.donations.ui

// Library lambdas (Media3's Compose player states, Navigation, Room and WorkManager) that R8 merged into
// LambdaDispatcher as its kinds 2 to 21. The served libraries run them themselves and the app never builds a
// LambdaDispatcher of these kinds, so these lines stay out of the build (README); LambdaDispatcher.kt keeps the
// app's kinds.

import androidx.media3.common.Player
import androidx.media3.ui.compose.state.MuteButtonState
import androidx.media3.ui.compose.state.NextButtonState
import androidx.media3.ui.compose.state.PlayPauseButtonState
import androidx.media3.ui.compose.state.PlaybackSpeedState
import androidx.media3.ui.compose.state.PreviousButtonState
import androidx.media3.ui.compose.state.ProgressStateJob
import androidx.media3.ui.compose.state.RepeatButtonState
import androidx.media3.ui.compose.state.SeekBackButtonState
import androidx.media3.ui.compose.state.SeekForwardButtonState
import androidx.media3.ui.compose.state.ShuffleButtonState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.internal.NavGraphImpl
import androidx.room.CoroutinesRoom
import androidx.room.DatabaseConfiguration
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.WorkQuery
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.StatusRunnable
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.completion.CompletedResult
import app.completion.CompletionResult
import app.completion.CompletionState
import app.compose.SettingsHolder
import app.contract.DescribedParcelable
import app.donations.navigation.OrderedEntryMap
import app.donations.ui2.Goal
import kotlinx.coroutines.flow.MutableStateFlow
import app.form.Consumer2
import com.stripe.android.uicore.elements.IdentifierSpec as FieldIdentifier
import app.generation.DefaultLambda
import app.holders.BindArgs
import app.holders.CompletionHolder
import app.holders.PlaybackHolder
import app.lazy.keys.ControlsState
import app.lazy.keys.PlayerState
import app.payment5.TransactionFailed
import app.payment5.TransactionSuccess
import app.payment5.UpiDonorInfoViewModel
import app.payment5.UpiPaymentCancelled
import app.payment5.UpiPaymentPending
import app.ui3.ScreenStateHolder
import analytics.AnalyticsManager
import com.samsung.sree.analytics.Event
import com.samsung.sree.db.Art
import com.samsung.sree.db.ArtType
import com.samsung.sree.db.Screen
import com.samsung.sree.db.ScreenDao
import com.samsung.sree.db.ScreenHeaderEntity

// Stripe's own lambdas merged into LambdaDispatcher as its kinds 22 to 24 (its completion and playback controls, a
// screen state's arguments) and 29 up (a form's fallback field): the served Stripe SDK runs its own, and the app
// never builds these kinds either.

fun LambdaDispatcher.stripeKinds(p1: Any?): Any? {
        // Only 22, 23, 24 and 29 match here. Kinds 25 to 28, 30 and above, and any other value
        // skip the block and reach the null return.
        when (kind) {
            // Kind 22 turns a completion result into controls state. complete is true only for a
            // CompletedResult, so any other result subtype gives complete = false.
            22 -> {
                val result = p1 as CompletionResult
                // The flow's current value is read directly, so nothing is collected or suspended.
                // A value that isn't a CompletionState throws here.
                val enabled =
                    (((target as CompletionHolder).store.holder.flow as MutableStateFlow<*>).value as CompletionState).enabled
                val complete = result is CompletedResult
                return ControlsState(enabled, false, complete, DefaultLambda(13))
            }
            // Kind 23 hands the captured arguments to the screen state holder and returns whatever
            // bind returns, unchanged.
            23 -> {
                val c = target as BindArgs
                return (p1 as ScreenStateHolder).bind(c.arguments)
            }
            24 -> {
                val c = target as PlaybackHolder
                val state = p1 as PlayerState
                // play is the negation of the configured mute flag, so muted = true gives play =
                // false. The two enabled flags are copied from the player state as they are.
                return ControlsState(
                    play = !c.config.muted,
                    playEnabled = state.playEnabled,
                    pauseEnabled = state.pauseEnabled,
                    onClick = androidx.media3.ui.compose.state.d(c, 14),
                )
            }
            29 -> {
                // The first list element wins. An empty list, or a null first element, falls back
                // to the holder's fallbackField. A first element of any other type throws at the
                // cast instead of falling back.
                return (p1 as List<*>).firstOrNull() as FieldIdentifier?
                    ?: (target as SettingsHolder).fallbackField
            }
        }
        return null
}

/**
 * Every branch has the same shape: cast target, cast p1, and return the helper's result directly,
 * with no handling of its own.
 */
fun LambdaDispatcher.libraryKinds(p1: Any?): Any? {
        when (kind) {
            // Kinds 2 to 11 each pair a Media3 Compose state object with the Player, and the
            // helper receives both in that order.
            2 -> {
                return MuteButtonState.a(target as MuteButtonState, p1 as Player)
            }

            3 -> {
                return NextButtonState.a(target as NextButtonState, p1 as Player)
            }

            4 -> {
                return PlayPauseButtonState.a(target as PlayPauseButtonState, p1 as Player)
            }

            5 -> {
                return PlaybackSpeedState.a(target as PlaybackSpeedState, p1 as Player)
            }

            6 -> {
                return PreviousButtonState.a(target as PreviousButtonState, p1 as Player)
            }

            7 -> {
                return ProgressStateJob.a(target as ProgressStateJob, p1 as Player)
            }

            8 -> {
                return RepeatButtonState.a(target as RepeatButtonState, p1 as Player)
            }

            9 -> {
                return SeekBackButtonState.a(target as SeekBackButtonState, p1 as Player)
            }

            10 -> {
                return SeekForwardButtonState.a(target as SeekForwardButtonState, p1 as Player)
            }

            11 -> {
                return ShuffleButtonState.a(target as ShuffleButtonState, p1 as Player)
            }

            12 -> {
                return FragmentNavigator.i(target as FragmentNavigator, p1 as NavBackStackEntry)
            }

            13 -> {
                // Here target is passed uncast, as Any?, so no type check happens on it before the
                // call.
                return NavGraphImpl.b(target, p1 as NavDestination)
            }

            // Kinds 14 to 18 are Room's. Kind 14 pairs a Callable with an SQLite connection.
            14 -> {
                return CoroutinesRoom.Companion.a(target as Callable<*>, p1 as SQLiteConnection)
            }

            15 -> {
                return RoomConnectionManager.a(target as RoomConnectionManager, p1 as SupportSQLiteDatabase)
            }

            16 -> {
                return RoomDatabase.c(target as RoomDatabase, p1 as DatabaseConfiguration)
            }

            17 -> {
                return RoomSQLiteQuery.a(target as RoomSQLiteQuery, p1 as SQLiteStatement)
            }

            18 -> {
                // For kind 18 the captured target is a Locale rather than the helper's owner, and
                // it is paired with the database.
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.d(
                    target as Locale,
                    p1 as SupportSQLiteDatabase
                )
            }

            // Kinds 19 to 21 are WorkManager status lookups against a WorkDatabase, keyed in turn
            // by a UUID, a WorkQuery and a list.
            19 -> {
                return StatusRunnable.f(target as UUID, p1 as WorkDatabase)
            }

            20 -> {
                return StatusRunnable.c(target as WorkQuery, p1 as WorkDatabase)
            }

            21 -> {
                return StatusRunnable.d(target as List<*>, p1 as WorkDatabase)
            }

        }
        return null
}
