/*
 * Adds three dispatchers to SwitchLambda. Each one reads the receiver's kind and its three
 * captured slots (first, second and third), casts them to the types its branch expects, and
 * applies them together with the single argument p1. stripeKinds does one of three things by kind:
 * it registers a bank-account result launcher on an activity registry, builds and loads a
 * challenge web view, or forwards a payment field's text to the input handlers. libraryKinds
 * passes its slots straight to one library helper per kind. undeclaredKinds routes UI events,
 * option callbacks and merger consumers. Each dispatcher returns null for any kind outside its own
 * set.
 */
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
import kotlin.jvm.internal.Ref

import adapters.ResultAdapter
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import bankaccount.BankFormState
import app.compose.ListenerDisposer
import app.compose.SettingsHolder
import base.UnitValue
import app.cards.CardPostBinder
import app.cards.PremiumSubscriptionClickListener
import app.cards.ShowAmountClickListener
import app.cards.SubscribePremiumBinder
import app.core3.ChallengeState
import app.core3.ChallengeWebView
import collect.BankResultLauncher
import com.bumptech.glide.Glide
import com.google.android.gms.internal.ads.SettingsRowViews
import com.samsung.sree.R
import com.samsung.sree.cards.CardPostHeader
import com.samsung.sree.cards.CardPostImpact
import com.samsung.sree.cards.CardPostVideo
import com.samsung.sree.cards.CardSubscribePremium
import com.samsung.sree.cards.CardSubscribePremiumGoal
import com.samsung.sree.cards.CardSubscribePremiumWide
import com.samsung.sree.db.AssetInfo
import com.samsung.sree.db.ContentMetadata
import com.samsung.sree.db.DbActionDispatcher
import com.samsung.sree.db.DbConverters
import com.samsung.sree.donations.data.remote.Price
import com.samsung.sree.post.domain.model.PostType
import com.samsung.sree.reactions.domain.model.CardType
import com.samsung.sree.server.DownloadCache
import com.samsung.sree.server.ResponsePage
import com.samsung.sree.settings.SettingsDetailedFragment
import com.samsung.sree.widget.ToggleButton
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract
import app.settings.RemoteConfig
import entities.CardData
import fields.FieldValue
import app.format.FilterPredicate
import functions.Store
import app.donations.ui2.Goal
import imaging.LoadListener
import inputs.InputHandlers
import java.io.Serializable
import java.util.function.Consumer
import launchers.BankAccountLauncher
import launchers.InstantDebitsLauncher
import launchers.ResultCallback
import livedata.SourceMerger
import app.model.Reward
import app.donations.navigation.OrderedEntryMap
import options.BankAccountOptionsFactory
import payment.PaymentViewModel
import post.entity.Post
import reactions.ReactionConverters
import reactions.ui.ReactionTypes
import specs.FieldSpec
import tasks.TaskScope
import tasks.Tasks
import app.permission.ToggleDisplayMode
import app.store.model.ClickEvent
import app.store.model.LongClickEvent
import app.store.model.MethodReference
import app.store.model.OptionCoroutine
import app.store.model.ToggleEvent
import app.store.model.UiEvent
import app.store.model.UiOption
import app.core4.AppUtils
import app.core4.CurrencyFormats
import app.core4.DebouncedClickListener
import utils.ImageLoader
import app.video.VideoItem

// Stripe's own lambdas merged into SwitchLambda as its kinds 15 (the bank-account launchers), 26 (the confirmation
// challenge's web view) and 29 up (a payment form field's input): the served Stripe SDK runs its own, and the app
// never builds these kinds either.

fun SwitchLambda.stripeKinds(p1: Any?): Any? {
        // The branch's value is the result: a ListenerDisposer for kind 15, the configured WebView
        // for kind 26, and whatever InputHandlers.handleInput returns for kind 29. Any other kind
        // gives null, including every kind that libraryKinds and undeclaredKinds handle.
        return when (kind) {
            15 -> {
                // The slot second must hold an ActivityResultRegistryOwner. The !! throws
                // NullPointerException when it is null, and this happens before any launcher is
                // registered.
                val owner = (second as ActivityResultRegistryOwner?)!!
                val settingsHolder = first as SettingsHolder
                val setupParams = settingsHolder.params
                val instantDebits = setupParams.instantDebits
                val clientSecret = setupParams.clientSecret
                val launcher: BankAccountLauncher
                // The instantDebits flag in the holder's params chooses the launcher. Both
                // branches register on the same owner's registry, but under different string keys,
                // so each kind of result has its own registry entry.
                if (instantDebits) {
                    // Wraps handleInstantDebitsResult as a one-argument callable bound to this
                    // settingsHolder. Results of the registered launcher therefore come back to
                    // the same holder whose launcher field is set below.
                    val handleInstantDebitsResult = MethodReference(1, settingsHolder, SettingsHolder::class.java, "handleInstantDebitsResult",
                            "handleInstantDebitsResult(Lcom/stripe/android/payments/bankaccount/navigation/CollectBankAccountForInstantDebitsResult;)V",
                            0, 16)
                    // This is the register overload that takes no LifecycleOwner, so the
                    // registration is not tied to a lifecycle and stays in the registry until it
                    // is unregistered.
                    val activityLauncher = owner.activityResultRegistry
                            .register("CollectBankAccountForInstantDebitsLauncher",
                                    CollectBankAccountContract(), ResultAdapter(handleInstantDebitsResult, 2))
                    // This branch passes setupParams.options through unchanged. The other branch
                    // ignores them and builds options from the factory with a null argument.
                    launcher = InstantDebitsLauncher(activityLauncher, clientSecret, setupParams.options)
                } else {
                    // This is the same binding as above, but for handleCollectBankAccountResult.
                    // Its result arrives through a ResultCallback rather than a ResultAdapter.
                    val handleCollectBankAccountResult = MethodReference(1, settingsHolder, SettingsHolder::class.java, "handleCollectBankAccountResult",
                            "handleCollectBankAccountResult(Lcom/stripe/android/payments/bankaccount/navigation/CollectBankAccountResultInternal;)V",
                            0, 17)
                    val activityLauncher = owner.activityResultRegistry
                            .register("CollectBankAccountLauncher", CollectBankAccountContract(),
                                    ResultCallback(handleCollectBankAccountResult, 0))
                    launcher = BankResultLauncher(activityLauncher, clientSecret, BankAccountOptionsFactory.create(null))
                }
                // Every run of kind 15 registers a new launcher and overwrites the holder's
                // previous one.
                settingsHolder.launcher = launcher
                // The value of this branch is a ListenerDisposer built from the form state in
                // third, which may be null by its cast, and from the holder.
                ListenerDisposer(0, third as BankFormState?, settingsHolder)
            }
            26 -> {
                // p1 is the Context the view is created in. The function in first turns it into
                // the ChallengeWebView.
                val context2 = p1 as Context
                val challengeWebView: WebView = (first as Function1<Any?, Any?>).invoke(context2) as ChallengeWebView
                // The WebViewClient is obtained by invoking the Store in second, and it is set
                // before the page starts loading.
                challengeWebView.setWebViewClient((second as Store).invoke() as WebViewClient)
                val challengeState = third as ChallengeState
                // Exposes challengeState to page scripts under the name Android. A JavaScript
                // interface takes effect only on the next load, so it must be added before
                // loadUrl, as here.
                challengeWebView.addJavascriptInterface(challengeState, "Android")
                challengeWebView.loadUrl("https://b.stripecdn.com/mobile-confirmation-challenge/assets/index.html?v=1")
                challengeWebView
            }
            29 -> {
                // p1 is the field's current text. The view model, field value and spec may each be
                // null by their casts and are handed through unchanged.
                val s = p1 as String
                val fieldSpec = third as FieldSpec?
                InputHandlers.handleInput(first as PaymentViewModel?, second as FieldValue?, s, fieldSpec)
            }
            else -> null
        }
}

/**
 * Each branch hands the three slots and p1 to a single library helper, which does all the work and
 * supplies the result. Every slot and p1 is cast to a nullable type, so a null is passed on to the
 * helper rather than failing here.
 */
fun SwitchLambda.libraryKinds(p1: Any?): Any? {
        return when (kind) {
            // Kind 5 takes a Throwable as p1 together with the two functions and the actor.
            5 -> SimpleActor.a(first as Function1<Any?, Any?>?, second as SimpleActor<*>?, third as Function2?, p1 as Throwable?)
            6 -> Transformations.e(first as Function1<Any?, Any?>?, second as Ref.ObjectRef<*>?, third as MediatorLiveData<*>?, p1)
            // Kinds 7, 8 and 9 all take a DisposableEffectScope as p1. They differ in the helper
            // called and in what second holds: a lifecycle event, a start-stop scope or a
            // resume-pause scope.
            7 -> LifecycleEffectKt.c(first as LifecycleOwner?, second as Lifecycle.Event?, third as State<*>?, p1 as DisposableEffectScope?)
            8 -> LifecycleEffectKt.e(first as LifecycleOwner?, second as LifecycleStartStopEffectScope?, third as Function1<Any?, Any?>?, p1 as DisposableEffectScope?)
            9 -> LifecycleEffectKt.s(first as LifecycleOwner?, second as LifecycleResumePauseEffectScope?, third as Function1<Any?, Any?>?, p1 as DisposableEffectScope?)
            10 -> {
                // Kind 10 reads its view from third but passes it after the player and the
                // callback.
                val view = third as View?
                PlayerSurfaceKt.i(first as Player?, second as Function1<Any?, Any?>?, view, p1 as DisposableEffectScope?)
            }
            // Kind 11 receives a back-stack entry as p1, while kind 12 receives a LifecycleOwner
            // as p1 and the entry in third.
            11 -> Navigator.b(first as Navigator<*>?, second as NavOptions?, third as Navigator.Extras?, p1 as NavBackStackEntry?)
            12 -> FragmentNavigator.e(first as FragmentNavigator?, second as Fragment?, third as NavBackStackEntry?, p1 as LifecycleOwner?)
            // The helper's order is third, first, second, then the database in p1. Reordering the
            // slots would hand the strings to the wrong parameters.
            13 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.e(third as String?, first as String?, second as Array<Any?>?, p1 as SupportSQLiteDatabase?)
            else -> null
        }
}

// Kinds 3 (a click, long-click or toggle event), 4 (an option callback with a coroutine) and 28 (a consumer that then
// leaves a merger's sources): their event, option and merger types are declared by no file in the tree, and no app file
// builds these kinds.

fun SwitchLambda.undeclaredKinds(p1: Any?): Any? {
        // Kinds 3, 4 and 28 run only for their effects and all return Unit. Any other kind returns
        // null.
        val done = Unit
        return when (kind) {
            3 -> {
                // Each UiEvent subtype runs the Store held in a different slot: a click runs
                // first, a long click runs second, and a toggle runs third.
                val uiEvent = p1 as UiEvent
                if (uiEvent is ClickEvent) {
                    (first as Store).invoke()
                } else if (uiEvent is LongClickEvent) {
                    (second as Store).invoke()
                } else {
                    // An event of any other subtype throws NoWhenBranchMatchedException instead of
                    // being ignored.
                    if (uiEvent !is ToggleEvent) {
                        throw NoWhenBranchMatchedException()
                    }
                    (third as Store).invoke()
                }
                done
            }
            4 -> {
                // The callback in first receives the option synchronously before the coroutine is
                // launched, so it has started before OptionCoroutine runs.
                val option = p1 as UiOption
                (first as Function1<Any?, Any?>).invoke(option)
                val function = third as Function1<Any?, Any?>?
                val optionCoroutine = OptionCoroutine(function, null)
                // Launches an OptionCoroutine wrapping the function from third on the TaskScope in
                // second. The two nulls and the 3 are passed as they stand.
                Tasks.launch(second as TaskScope?, null, null, optionCoroutine, 3)
                done
            }
            28 -> {
                (first as Consumer<Any?>).accept(p1)
                (second as SourceMerger).mediator.removeSource(third as LiveData<Any?>)
                done
            }
            else -> null
        }
}
