/*
 * Builds the profile, sign-up and sign-in view models and runs a navigation step and a
 * payment-form action for SwitchLambda3's library kinds. Each kind reads up to four captures plus
 * the call's argument. Kinds 5, 21 and the default pull their services out of an AppDependencies
 * capture and construct a view model. Kind 6 forwards four captures and a back-stack entry to the
 * navigation controller. Kind 18 turns a payment method code into a request action and starts it
 * on the view model's action runner.
 */
package app.donations.ui

// Library code that R8 merged into app.donations.ui.SwitchLambda3 (kinds 5, 21 and the rest: Stripe Link's
// profile, sign-up and sign-in view models; kind 6: Navigation's back-stack entry; kind 18: a Stripe payment
// form's action). The served libraries hold their own and no app file passes these kinds, so these lines stay
// out of the build (README); SwitchLambda3 keeps the app's kinds.

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl
import app.account.AppDependencies
import app.fileshare.AuthServiceConfig
import app.payment.PaymentViewModel
import app.profile.CryptoModuleHolder
import app.profile.ProfileViewModel
import app.signin.SignInViewModel
import app.signup.SignUpViewModel
import app.signup.VerifyDuringSignUpReference
import app.ui3.PaymentContext
import actions.RequestAction
import actions.RunActionTask
import logging.Logger
import crypto.AccountCrypto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import fields.FieldValue
import forms.FormState
import markers.MarkerStore
import core.AppConfig
import core.DeepWellnessViewModelFactory
import core.PaymentState
import core.SignInOptions
import sessions.SessionFactory
import inject.InstanceHolder
import identity.DeviceIdentity
import validation.Validator

/**
 * Each capture is cast according to the kind. The lambdas handed to the view models are cast to
 * (Any?) -> Any? without checking their parameter types, so a wrong type shows up only when the
 * view model calls them.
 */
fun SwitchLambda3.libraryKinds(p1: Any?): Any? {
    when (kind) {
            5 -> {
                val deps = this.captured1 as AppDependencies;
                // A session is created for the view model factory's userId. It is combined with
                // the presenter, the request handler and the payment state into an
                // AuthServiceConfig; the default branch builds the same config.
                val session = (deps._sessionProvider.get() as SessionFactory).create(deps.getViewModelFactory().userId)
                val presenter = deps.getPresenter()
                val authServiceConfig = AuthServiceConfig(session, deps.getPresenter(), deps.getRequestHandler(), deps.paymentState);
                val cryptoModule = (deps.tokenizerProvider.instance as CryptoModuleHolder).module
                val markerStore = (this.captured2 as MarkerStore)
                // AccountCrypto takes the marker store from the second capture, plus the config
                // and payment state held in the crypto module's instance holders.
                val accountCrypto = AccountCrypto(markerStore, (cryptoModule.configHolder as InstanceHolder).instance as AppConfig, (cryptoModule.paymentStateHolder as InstanceHolder).instance as PaymentState)
                val logger = deps._storeFactoryProvider.get() as Logger
                val deviceIdentity = deps._idProvider.get() as DeviceIdentity
                val requestHandler = deps.getRequestHandler()
                // The third and fourth captures are handed over as callbacks, after the request
                // handler.
                val viewModel = ProfileViewModel(deps.config, markerStore, presenter, authServiceConfig, accountCrypto, logger, deviceIdentity, deps.paymentState, requestHandler, (this.captured3 as (Any?) -> Any?), (this.captured4 as (Any?) -> Any?));
                return viewModel
            }
            6 -> {
                return NavControllerImpl.b(this.captured1 as Ref.BooleanRef, this.captured2 as NavControllerImpl, this.captured3 as NavDestination, this.captured4 as Bundle, p1 as NavBackStackEntry)
            }
            18 -> {
                val paymentMethodCode = (p1 as String);
                val viewModel = (this.captured1 as PaymentViewModel);
                val paymentContext = (this.captured4 as PaymentContext)
                // LoadStates.l combines the code, view model, field value, form state and payment
                // context into the request that the action carries.
                val propertyDefinitionRequest = com.bumptech.glide.LoadStates.l(paymentMethodCode, viewModel, (this.captured2 as FieldValue), (this.captured3 as FormState), paymentContext);
                val requestAction = RequestAction(propertyDefinitionRequest, false)
                val actionRunner = viewModel.actionRunner
                // The deferred call wraps the runner and the request, and it is handed to
                // RunActionTask together with the runner.
                val deferredCall = DeferredCall(8, actionRunner, requestAction)
                // Only one action runs at a time; later requests are dropped while it is busy.
                if (!actionRunner.running.getAndSet(true)) {
                    // Only the call that flips running from false to true launches the task. The
                    // flag is not cleared anywhere in this branch.
                    actionRunner.scope.launch(block = RunActionTask(deferredCall, actionRunner, null))
                }
                return Unit
            }
            21 -> {
                val deps = (this.captured1 as AppDependencies);
                val config = deps.config
                val validator = deps._validatorProvider.get() as Validator
                val logger = deps._storeFactoryProvider.get() as Logger
                val presenter = deps.getPresenter()
                val requestHandler = deps.getRequestHandler()
                val viewModelFactory = deps.getViewModelFactory()
                // A reference to DeepWellnessViewModelFactory's verifyDuringSignUp is built as a
                // function object and passed last to the view model.
                val verifyDuringSignUp = VerifyDuringSignUpReference(0, viewModelFactory, DeepWellnessViewModelFactory::class.java, "verifyDuringSignUp", "verifyDuringSignUp()V", 0)
                val viewModel = SignUpViewModel(config, validator, logger, presenter, deps.savedStateHandle, requestHandler, (this.captured2 as (Any?) -> Any?), (this.captured3 as (Any?) -> Any?), deps.paymentState, (this.captured4 as (Any?) -> Any?), verifyDuringSignUp);
                return viewModel
            }
            else -> {
                // Every kind other than 5, 6, 18 and 21 builds a SignInViewModel. For these kinds
                // the third capture must be a String and the fourth a SignInOptions.
                val deps = (this.captured1 as AppDependencies)
                val logger = deps._storeFactoryProvider.get() as Logger
                val presenter = deps.getPresenter()
                val deviceIdentity = deps._idProvider.get() as DeviceIdentity
                val requestHandler = deps.getRequestHandler()
                val session = (deps._sessionProvider.get() as SessionFactory).create(deps.getViewModelFactory().userId)
                val authServiceConfig = AuthServiceConfig(session, deps.getPresenter(), deps.getRequestHandler(), deps.paymentState)
                return SignInViewModel(logger, presenter, deviceIdentity, requestHandler, deps.config, deps.paymentState, authServiceConfig, (this.captured2 as (Any?) -> Any?), (this.captured3 as String), (this.captured4 as SignInOptions))
            }
    }
    return Unit
}
