package app.donations.ui

// Navigation's own lambda (NavController's back-stack restore) that R8 merged into GoalNavigationHandler as its
// kinds 2 and up. The served navigation-runtime runs it itself and the app never builds a GoalNavigationHandler of
// these kinds, so these lines stay out of the build (README); GoalNavigationHandler.kt keeps the app's kinds.

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl

fun GoalNavigationHandler.navigationKinds(multiParameter: Any?): Any? {
    return when (this.kind) {
            else -> {
                // Any kind other than 0 or 1 lands here. It forwards the captured values
                // unchanged, and each may be null.
                val entry = multiParameter as NavBackStackEntry
                val stateRef = this.subject as kotlin.jvm.internal.Ref.BooleanRef?
                val positionRef = this.target as kotlin.jvm.internal.Ref.IntRef?
                val controllerImpl = this.option as NavControllerImpl?
                NavControllerImpl.i(stateRef, this.key as List<*>?, positionRef, controllerImpl, this.extra as Bundle?, entry)
            }
    }
}
