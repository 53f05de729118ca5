/*
 * Coroutine body that handles one autocomplete event: it wraps a result in CheckoutSuccess or an
 * error in CheckoutError, stores it under the key "AutocompleteEvent" in the saved state of the
 * previous back stack entry so the screen below can read it, and then leaves the current screen.
 * Each call to invoke builds a fresh copy through create, which keeps the event in result for
 * invokeSuspend to read. When navController is null, nothing is stored and nothing is popped.
 */
package app.payment2;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import kotlin.NoWhenBranchMatchedException;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AutocompleteResultSaver extends SuspendLambda implements Function2 {
    public final AutocompleteState host;
    public Object result;

    public AutocompleteResultSaver(AutocompleteState autocompleteState, Continuation continuation) {
        super(2, continuation);
        this.host = autocompleteState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AutocompleteResultSaver saver = new AutocompleteResultSaver(this.host, continuation);
        saver.result = value;
        return saver;
    }

    @Override
    public final Object invoke(Object event, Object continuation) {
        // Casts the event to AutocompleteBase before copying, so an argument of any other type
        // fails here with ClassCastException.
        return ((AutocompleteResultSaver)this.create(((AutocompleteBase)event), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(outcome);
        AutocompleteBase event = (AutocompleteBase)this.result;
        AutocompleteState state = this.host;
        boolean isResult = event instanceof AutocompleteResultEvent;
        // Hand the outcome to the previous screen, then leave this one
        if(isResult) {
            CheckoutSuccess checkoutSuccess = new CheckoutSuccess(((AutocompleteResultEvent)event).result);
            NavController navController = state.navController;
            if(navController != null) {
                // With no previous entry, for example when this screen is the root, the wrapped
                // outcome is dropped without error.
                NavBackStackEntry backStackEntry = navController.getPreviousBackStackEntry();
                if(backStackEntry != null) {
                    SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
                    if(savedStateHandle != null) {
                        savedStateHandle.set("AutocompleteEvent", checkoutSuccess);
                    }
                }
            }
        }
        else if(event instanceof AutocompleteErrorEvent) {
            CheckoutError checkoutError = new CheckoutError(((AutocompleteErrorEvent)event).error);
            NavController navController = state.navController;
            if(navController != null) {
                NavBackStackEntry backStackEntry = navController.getPreviousBackStackEntry();
                if(backStackEntry != null) {
                    SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
                    if(savedStateHandle != null) {
                        savedStateHandle.set("AutocompleteEvent", checkoutError);
                    }
                }
            }
        }
        else if(!isResult) {
            // Reached by any event that is neither a result nor an error, since isResult is
            // already false here.
            throw new NoWhenBranchMatchedException();
        }
        NavController navController = state.navController;
        // popBackStack returns false when nothing could be popped; only then does
        // AutocompleteNavigation.close run, so the screen is left either way.
        if(navController != null && !navController.popBackStack()) {
            AutocompleteNavigation.close(state);
        }
        return Unit.INSTANCE;
    }
}
