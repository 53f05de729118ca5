/*
 * Handles confirmation of a donation price. It stores the id of the selected price in shared
 * mutable state. If the current state is below the minimum, it shows a long toast with the minimum
 * price. Otherwise it launches PaymentNavigationCoroutine in the given scope with the plan, nav
 * controller, goal number and both state objects.
 */
package app.donations.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.NavController;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function0;
import app.payment5.DonationPriceState;

import com.samsung.sree.R;
import com.samsung.sree.donations.data.remote.Price;

import java.util.List;

public final class SelectPriceAction implements Function0 {
    public final String $minPrice;
    public final Context $context;
    public final int $goalNumber;
    public final String $plan;
    public final NavController $navController;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final MutableState $selectedPrice;
    public final State $uiState;

    public SelectPriceAction(MutableState mutableState, Context context, String minPrice, kotlinx.coroutines.CoroutineScope scope, State state, String plan, NavController navController, int goalNumber) {
        this.$selectedPrice = mutableState;
        this.$context = context;
        this.$minPrice = minPrice;
        this.$scope = scope;
        this.$uiState = state;
        this.$plan = plan;
        this.$navController = navController;
        this.$goalNumber = goalNumber;
    }

    @Override
    public final Object invoke() {
        String price;
        DonationPriceState state = (DonationPriceState) this.$uiState.getValue();
        List<Price> prices = state.getPrices();
        // getOrNull returns null instead of throwing when the index is outside the list, for
        // example index 3 with three prices, or -1.
        Price selectedPrice = (Price) CollectionsKt.getOrNull(
                prices,
                state.getSelectedPriceIndex()
        );
        // Both cases, no price at that index or a price whose id is null, leave the selection
        // null.
        if (selectedPrice == null || (price = selectedPrice.getId()) == null) {
            price = null;
        }
        // Written before the minimum check, so the selection is kept even when the toast stops
        // navigation.
        this.$selectedPrice.setValue(price);
        // Reads the state's current value again rather than reusing the earlier snapshot.
        if (((DonationPriceState) this.$uiState.getValue()).isBelowMinimum()) {
            String string = this.$context.getString(
                    R.string.donation_min_price_for_subscription,
                    new Object[]{this.$minPrice}
            );
            // The duration 1 is Toast.LENGTH_LONG; the message fills the minimum price into the
            // string resource.
            Toast.makeText(this.$context, string, 1).show();
        } else {
            // The coroutine receives the state holders, not their current values, so it sees any
            // later updates to them.
            BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PaymentNavigationCoroutine(this.$plan, this.$navController, this.$goalNumber, this.$selectedPrice, this.$uiState));
        }
        return kotlin.Unit.INSTANCE;
    }
}
