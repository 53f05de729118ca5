/*
 * Mutable autocomplete state; navController and onResult stay null until assigned.
 */
package app.payment2;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;

public final class AutocompleteState implements NotificationItem {
    public NavHostController navController;
    public Function1 onResult;
}
