/*
 * Builds the donation price picker in Compose, from the screen-level composable that reads the
 * view model's price state down to the sheet, chip row and monthly checkbox it renders. The screen
 * picks a display currency from the user's stored earnings, starts page loading once, and then
 * either navigates to a failure route, shows a spinner, or shows the sheet. The sheet turns prices
 * into major-unit amount strings and passes its callbacks back to the view model or to action
 * objects for the monthly toggle and the donate button. When the screen leaves composition, it
 * calls the view model's onCleared.
 */
package app.donations.ui

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.core.CollectionUtils
import routing.RouteBuilder
import app.core4.CurrencyFormats
import app.donations.ui2.EmojiBottomSheet
import app.executors.DonationTextStyles
import app.payment5.DonationPriceViewModel
import app.payment5.GiftAndAdFreeState
import app.payment5.GiftIncludedState
import app.payment5.NoRewardState
import app.settings.RemoteConfig
import app.theme.AppTypography
import app.theme.ColorPalette
import com.samsung.sree.R
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.db.UserEarnings
import com.samsung.sree.donations.data.remote.Price
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

/**
 * Lays out one chip per price in a centered horizontal list, with 8 dp gaps between chips.
 */
@Composable
internal fun PriceChipButtons(
    prices: List<Price>,
    donationType: String,
    selectedPriceId: String,
    onSelectedPrice: (Price) -> Unit,
) {
    val haptic = LocalHapticFeedback.current
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each item is keyed by price id, so LazyRow needs the ids to be unique and throws on a
        // duplicate key. Each chip gets a one-element list with its own price, and a null currency
        // becomes an empty string.
        items(items = prices, key = { it.id }) { price ->
            with(PriceChipsItem(listOf(price), selectedPriceId, price.currency.orEmpty(), haptic, onSelectedPrice)) { Content() }
        }
    }
}

/**
 * Wraps the price picker in the emoji bottom sheet. The sheet's image depends on donationCount,
 * and its footer uses the same selected index as the picker.
 */
@Composable
internal fun SetDonationPriceContent(
    donationCount: Int,
    currency: String,
    donationType: String,
    giftState: DonationTextStyles,
    priceText: String,
    prices: List<Price>,
    chipPrices: List<Price>,
    selectedIndex: Float,
    onSelectMonthlyDonation: (Boolean) -> Unit,
    onSelectPrice: (Int) -> Unit,
    onDonate: () -> Unit,
) {
    EmojiBottomSheet(
        imageRes = CollectionUtils.forDonationCount(donationCount),
        false,
        footer = {
            EmojiSheetComponent(
                selectedIndex = selectedIndex,
                prices = prices,
                donationCount = donationCount,
            )
        },
        content = {
            val amountText = { price: Price -> CurrencyFormats.toMajorUnits(price.amount, currency).toString() }
            DonationPriceContent(
                donationCount = donationCount,
                subtitle = priceText,
                paymentOptions = chipPrices.map(amountText),
                onPriceChange = { onSelectPrice(it.roundToInt()) },
                priceOptions = prices.map(amountText),
                currency = currency,
                mode = donationType,
                onCheckedChange = onSelectMonthlyDonation,
                initialValue = selectedIndex,
                onDonate = onDonate,
                tier = giftState
            )()
        }
    )
}

/**
 * Entry point of the flow. The goal number is used both as the donation count shown in the sheet
 * and as an argument to the donate action.
 */
@Composable
internal fun SetDonationPriceScreen(
    navController: NavController,
    goalNumber: Int,
    mode: String,
    checkLoginState: () -> Unit,
    viewModel: DonationPriceViewModel = hiltViewModel()
) {
    val scope = rememberCoroutineScope()
    val activity = LocalActivity.current
    val context = LocalContext.current
    // Reads the current value once at composition without observing it. If it is still null, the
    // currency falls back to USD.
    val earnings: UserEarnings? = DatabaseProvider.getInstance().getUserEarnings().value
    // Fall back to USD when the user's currency is not supported by Stripe
    val stripe = RemoteConfig.STRIPE_SUPPORTED_CURRENCY.getString().uppercase().split("[ ,]+".toRegex())
    // The supported list is upper-cased and split on spaces or commas, so "usd, eur gbp" gives
    // [USD, EUR, GBP]. A stored name of EUR keeps EUR, and JPY becomes USD.
    val currency = earnings?.exchangeRate?.name?.takeIf(stripe::contains) ?: "USD"

    // priceState is kept as a State so the action objects below read the latest value when they
    // run, not the value at this composition.
    val priceState = viewModel.priceState.collectAsState()
    val state by priceState
    // Remembered across recompositions and passed to the donate action.
    val selectedPrice = remember { mutableStateOf<String?>(null) }

    // In the EXTEND_GOAL mode, back closes the whole activity instead of popping the navigation
    // stack.
    BackHandler { if (mode == SheetMode.EXTEND_GOAL) activity?.finish() else navController.navigateUp() }
    // Keyed on Unit, so loading starts once on first composition and is not restarted by state
    // changes.
    LaunchedEffect(Unit, LoadPageCoroutine(checkLoginState, viewModel, mode, currency, null) as suspend CoroutineScope.() -> Unit)
    DisposableEffect(Unit) { onDispose { viewModel.onCleared() } }

    // An empty list or an out-of-range index shows a zero amount. The amount is converted with
    // state.currency but formatted with the local currency.
    val priceAmountText = CurrencyFormats.formatWithOptionalCents(
        state.prices
            .getOrNull(state.selectedPriceIndex)
            ?.let { CurrencyFormats.toMajorUnits(it.amount, state.currency) } ?: 0.0,
        currency
    )
    // Uses the local currency both to convert and to format the subscription minimum, and passes
    // it to the monthly toggle and donate actions.
    val minPrice = CurrencyFormats.formatWholeUnits(
        CurrencyFormats.toMajorUnits(state.minAmountForSubscription, currency),
        currency,
        false
    )

    // Error is checked before loading, so an error state navigates to the failure route even while
    // loading is also set.
    when {
        state.error -> {
            // The failure route gets the screen's mode as its donation_type entry.
            navController.navigate(RouteBuilder.build("/donation_failure") { it.entries.put("donation_type", mode) })
        }

        state.isLoading -> {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }

        else -> {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // The reward tier comes from the selected price. A subscription with both a
                // wallpaper and no ads gets the gift-and-ad-free tier. A wallpaper alone, or any
                // subscription, gets the gift-included tier. Everything else, including a missing
                // selection, gets no reward.
                val giftState = state.prices.getOrNull(state.selectedPriceIndex)?.let {
                    when {
                        it.reward.grantsWallpaper && it.reward.allowNoAds && state.donationType == "subscription" -> GiftAndAdFreeState.INSTANCE
                        it.reward.grantsWallpaper || state.donationType == "subscription" -> GiftIncludedState.INSTANCE
                        else -> NoRewardState.INSTANCE
                    }
                } ?: NoRewardState.INSTANCE

                SetDonationPriceContent(
                    donationCount = goalNumber,
                    currency = currency,
                    donationType = state.donationType,
                    giftState = giftState,
                    priceText = priceAmountText!!,
                    prices = state.prices,
                    chipPrices = state.chipPrices,
                    selectedIndex = state.selectedPriceIndex.toFloat(),
                    onSelectMonthlyDonation = { isMonthly ->
                        SwitchLambda3(0, viewModel, context, minPrice, priceState)(isMonthly)
                    },
                    onSelectPrice = viewModel::selectPrice,
                    onDonate = {
                        SelectPriceAction(selectedPrice, context, minPrice, scope, priceState, currency, navController, goalNumber).invoke()
                    },
                )
            }
        }
    }
}

/**
 * Renders the monthly-donation checkbox, its label and an emoji that swings and drops when the box
 * is checked.
 */
@Composable
internal fun SetMonthlyDonation(selected: Boolean, onSelected: (Boolean) -> Unit) {
    val haptic = LocalHapticFeedback.current
    Row(
        modifier = Modifier.height(20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = selected,
            onCheckedChange = { haptic.performHapticFeedback(HapticFeedbackType.LongPress); onSelected(it) },
            colors = CheckboxDefaults.colors(checkedColor = ColorPalette.Swatch01)
        )
        Text(
            text = stringResource(R.string.donation_price_monthly_donation),
            color = colorResource(R.color.card_title_text),
            fontSize = DonationTextStyles.fontSize(14),
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.samsungOneRegularFamily,
            textAlign = TextAlign.Center,
            lineHeight = 15.sp
        )

        // rotationZ uses these values as degrees, and the drop value is a fraction of the image
        // height.
        val swing = remember { Animatable(0f) }
        val drop = remember { Animatable(0f) }
        // Keyed on selected, so each toggle cancels any running animation and starts the other
        // sequence.
        LaunchedEffect(selected) {
            if (selected) {
                // When checked, the keyframes wobble the emoji from +10 to -10 degrees and back
                // over 400 ms. The 300 ms drop starts only after the swing finishes, because
                // animateTo suspends.
                swing.animateTo(1f, keyframes { durationMillis = 400; 10f at 100; (-10f) at 200; 0f at 400 })
                drop.animateTo(1f, tween(durationMillis = 300))
            } else {
                // When unchecked, the drop resets at once so the emoji is back in place before it
                // tilts toward -45 degrees over 500 ms.
                drop.snapTo(0f)
                swing.animateTo(1f, keyframes { durationMillis = 500; 0f at 0; (-5f) at 200; (-45f) at 500 })
            }
        }

        Image(
            painter = painterResource(R.drawable.emoji_hug),
            contentDescription = null,
            modifier = Modifier.graphicsLayer {
                rotationZ = swing.value
                // A drop value of 1 moves the image down by its own full height.
                translationY = drop.value * size.height
                // The pivot is at the top center, so the rotation swings the emoji around its top
                // edge.
                transformOrigin = TransformOrigin(0.5f, 0f)
            }
        )
    }
}
