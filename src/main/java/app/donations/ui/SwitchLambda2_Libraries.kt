package app.donations.ui

// Lambdas of Stripe's payment sheet (kind 16 reads Stripe's card brand) and of the libraries (DataStore, Media3,
// Navigation, lifecycle) that R8 merged into SwitchLambda2 as its kinds 15 and up. The served libraries run them
// themselves and the app never builds a SwitchLambda2 of these kinds, so these lines stay out of the build (README);
// SwitchLambda2.kt keeps the app's kinds.

import android.content.Context
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.datastore.core.FileStorage
import androidx.datastore.preferences.a
import androidx.datastore.preferences.core.MutablePreferences
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.ui.compose.state.ProgressStateJob
import androidx.navigation.ActivityNavigator
import androidx.navigation.AnimBuilder
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.PopUpToBuilder
import androidx.navigation.a
import app.errors.NoOpResult
import app.payment.CardDetailsState
import app.payment.ScreenSourceImpl
import app.ui.ScreenEntry
import java.io.File

fun SwitchLambda2.libraryKinds(input: Any?): Any? {
    return when (kind) {
            // Kind 15 only checks the scope type, then returns NoOpResult.
            15 -> {
                input as AnimatedContentTransitionScope<*>;
                NoOpResult;
            }
            // Kind 16 exposes card details only when the payment method is a ScreenSourceImpl.
            16 -> {
                val it = (input as ScreenEntry);
                val paymentMethod = it.paymentMethod;
                (if (paymentMethod is ScreenSourceImpl) {
                    paymentMethod.cardDetails;
                } else {
                    null;
                }) ?: CardDetailsState.Unknown;
            }
            // Kinds 17 to 28, and the default branch, only cast input and forward it with no
            // further handling. The cast happens first, so a wrong type throws before the call.
            17 -> FileStorage.b(input as File)
            18 -> a(input as Context)
            19 -> MutablePreferences.a(input as Map.Entry<*, *>)
            20 -> ProgressStateJob.b(input as Long)
            21 -> ActivityNavigator.c(input as Context)
            22 -> NavController.f(input as AnimBuilder)
            23 -> NavController.d(input as PopUpToBuilder)
            24 -> NavController.a(input as Context)
            25 -> a(input as CreationExtras)
            26 -> NavDeepLinkBuilder.b(input as Context)
            27 -> NavDeepLinkBuilder.a(input as Context)
            28 -> NavDestination.Companion.a(input as NavDestination)
            else -> NavGraph.Companion.a(input as NavDestination)
    }
}
