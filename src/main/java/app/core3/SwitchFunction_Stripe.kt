/*
 * Maps one value to a result by the SwitchFunction's kind, and adds a second class whose kind is
 * fixed when it is built. Kinds 5, 22, 28 and 29 return a value taken from the argument. Kinds 6,
 * 9 and 24 only check the argument's type and return Unit, and kinds 7 and 8 always throw. Kind 20
 * builds an object from view-model creation extras, and kind 26 returns a value that does not
 * depend on the argument. Every other kind returns null.
 */
package app.core3

// Stripe's own lambdas (the 21.x passive challenge's view-model factory, Link's and the customer sheet's state
// mappers, its semantics and transitions, under R8's names) that R8 merged into SwitchFunction as its kinds 5 to 9,
// 20, 22, 24, 26, 28 and up. The served Stripe SDK runs its own and the app never builds a SwitchFunction of these
// kinds, so these lines stay out of the build (README); SwitchFunction.kt keeps the app's kinds.

import account.UserPopups
import ads.AdsLoader
import ads.model.AdConfig
import ads.model.AdPlacement
import ads.model.AdSource
import ads.model.AdsStoreConfig
import analytics.AnalyticsManager
import analytics.AnalyticsProperty
import android.app.Application
import android.util.Log
import android.view.ViewGroup
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.liveRegion
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.di.PrefKey
import com.samsung.sree.account.model.PopupType
import com.samsung.sree.ads.AdType
import com.samsung.sree.db.DbConverters
import com.samsung.sree.server.AdsConfigResponseBody
import com.stripe.android.challenge.passive.PassiveChallengeActivity
import leaderboard.LeaderboardData
import livedata.FlagLiveData
import livedata.LiveDataMapper
import lockscreen.LockscreenAvailability
import lockscreen.LockscreenSettings
import java.util.Locale

/**
 * Every listed kind casts param first, so an argument of the wrong type fails at that cast before
 * the branch does anything else.
 */
fun SwitchFunction.stripeKinds(param: Any?): Any? {
        return when (kind) {
            // Takes the list's last element, or null when the list is empty.
            5 -> (param as List<*>).lastOrNull() as kl.k1_2?
            6 -> {
                param as lp.o4_2
                Unit
            }
            // Kinds 7 and 8 both throw IllegalStateException for any argument of the right type,
            // so neither ever returns.
            7 -> {
                param as tm.o
                throw IllegalStateException("`CustomerSheet` does not implement `Link` and should not receive `InlineSignUpViewState` updates")
            }
            8 -> {
                param as tm.o
                throw IllegalStateException("`CustomerSheet` does not implement `Link` and should not receive `InlineSignUpViewState` updates")
            }
            9 -> {
                param as cp.o0_2
                Unit
            }
            // Needs a SavedStateHandle, made from the extras, that holds arguments under
            // passive_challenge_args, plus the Application under the standard application key.
            // Without the arguments it throws before any other object is made.
            20 -> {
                val extras = param as CreationExtras
                PassiveChallengeActivity.i
                val handle = extras.createSavedStateHandle()
                val args = handle.get<lk.h>("passive_challenge_args") ?: throw fk.j("No args found", 0)
                val application = extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Application
                val argsHolder = gl.m0_2(args, 13)
                val itemSet = args.d.toSet()
                val challengeConfig = args.b
                val firstModule = cl.a_2()
                val secondModule = cl.d()
                val componentKey = lk.i.b
                // DoubleCheck.provider caches its first instance, so both get calls on each of
                // these providers return the same reporter and the same context. The client and
                // collector calls are still made twice: once for the first argument, and once for
                // the repository.
                val reporterProvider = dagger.internal.DoubleCheck.provider(cl.c(firstModule, componentKey, 0))
                val contextProvider = dagger.internal.DoubleCheck.provider(cl.b_2(secondModule, 1))
                val durationProviderProvider = dagger.internal.DoubleCheck.provider(lk.i.a)
                lk.k.f
                val resultFactory = em.a_2()
                val reporter = reporterProvider.get() as yk.e_2
                val context = contextProvider.get() as `as`.i
                val client = gl.u_2(reporter, context)
                val collector = kn.c(application, argsHolder, itemSet)
                val durationProvider = durationProviderProvider.get() as jl.e_2
                val secondReporter = reporterProvider.get() as yk.e_2
                val secondContext = contextProvider.get() as `as`.i
                val secondClient = gl.u_2(secondReporter, secondContext)
                val secondCollector = kn.c(application, argsHolder, itemSet)
                val repository = lo.g(secondClient, secondCollector)
                val result = em.t.a(resultFactory, wa.q(client, collector, durationProvider, repository))
                lk.k(challengeConfig, result)
            }
            22 -> {
                val state = param as ap.s
                state is ap.o
            }
            24 -> {
                param as lp.a_2
                Unit
            }
            26 -> {
                param as AnimatedContentTransitionScope<*>
                lp.f5_2.a
            }
            // Joins the non-null parts with a dash: x and y give x-y, x alone gives x, and neither
            // gives an empty string.
            28 -> {
                val state = param as ro.w0_2
                val detail = (state as? ro.u0_2)?.c?.b
                listOfNotNull(state.a(), detail).joinToString("-")
            }
            29 -> (param as lp.p7_2).b
            else -> null
        }
}

/**
 * SwitchFunction's second constructor, moved here unchanged: Stripe's repository (kn.a1_2 under R8's names,
 * com.stripe.android.networking.StripeApiRepository in 20.47.3) built it for its own Result callback; no app file
 * does, and the served Stripe SDK runs its own.
 */
class SwitchFunction_StripeRepository {
    /**
     * Set once in the constructor, and it is 11 for every instance.
     */
    val kind: Int

    /**
     * The holder is accepted but never stored or read; only the kind is set.
     */
    constructor(holder: kn.a1_2) : super() {
        this.kind = 11
    }
}
