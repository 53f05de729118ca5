/*
 * Builds the app's bottom navigation in Compose. BottomNavigation assembles five tab descriptors
 * from resources, a remote-config flag, a preference and the user's locale, then reads the
 * navigation StateFlow to show either the tab bar or a single call-to-action button. For a
 * SelectedTab state it matches an item by its string tab key and passes the items and the
 * selection to BottomNavigationBar, which wraps BottomNavBar in the app theme.
 * BottomNavigationItem draws one tab as a pill that fills blue when selected, with an icon, an
 * optional red dot and a one-line label. ActionButton draws a colour band above a full-width
 * rounded button.
 */
package navigation.bottombar

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.asFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.core4.LocaleCurrencySettings
import app.di.PrefKey
import app.executors.DonationTextStyles
import app.settings.RemoteConfig
import app.theme.AppTheme
import app.theme.AppTypography
import com.samsung.sree.R
import kotlinx.coroutines.flow.StateFlow
import navigation.BottomNavItem

@Composable
fun BottomNavigation(
    navigationState: StateFlow<NavBarEvent>,
    onNavItemClick: (BottomNavItem) -> Unit,
    onActionButtonClick: () -> Unit
) {
    // The context is used only by the impact-tab availability check below.
    val context: Context = LocalContext.current
    // collectAsState(null) makes the first composition see null until the preference emits, so
    // only a later explicit false turns on the subscribe dot.
    val subscriptionTabVisitedState =
        PrefKey.SUBSCRIPTION_TAB_VISITED.liveData.asFlow().collectAsState(null)
    // This uses the same null-first pattern, and the store-item check below treats null as shown.
    val impactTabShown = RemoteConfig.SHOW_IMPACT_TAB.getLiveData<Boolean>().asFlow().collectAsState(null)

    // The updates and goals items carry painters instead of vectors, and BottomNavigationItem uses
    // the painter only when icon is null.
    val updatesItem = BottomNavItem(
        title = stringResource(R.string.updates_header_title),
        tab = "updates",
        icon = null,
        painter = painterResource(R.drawable.ic_bottombar_updates),
        hasNotificationDot = false
    )
    // BottomNavigationItem special-cases the "goals" key and force-unwraps this painter when the
    // tab is not selected, so it must stay non-null.
    val goalsItem = BottomNavItem(
        title = stringResource(R.string.screen_name_goals),
        tab = "goals",
        icon = null,
        painter = painterResource(R.drawable.ic_bottombar_goals_color),
        hasNotificationDot = false
    )
    val donateItem = BottomNavItem(
        title = stringResource(R.string.donate),
        tab = "donate",
        icon = ImageVector.vectorResource(id = R.drawable.challenge_tutorial_icon4),
        painter = null,
        hasNotificationDot = false
    )
    // An unknown (not yet loaded) flag value counts as shown
    val storeItem = if (impactTabShown.value != false && RemoteConfig.isImpactTabAvailable(context)) {
        // The impact item takes the fourth slot in place of gifts. For example, a null flag with
        // the tab available gives "impact", while a false flag gives "store".
        BottomNavItem(
            title = stringResource(R.string.impact_tab_title),
            tab = "impact",
            icon = ImageVector.vectorResource(R.drawable.ic_impact),
            painter = null,
            hasNotificationDot = false
        )
    } else {
        BottomNavItem(
            title = stringResource(R.string.gifts),
            tab = "store",
            icon = ImageVector.vectorResource(R.drawable.ic_gift_store),
            painter = null,
            hasNotificationDot = false
        )
    }

    // The dot shows only when the visited preference is exactly false. A null (not yet loaded) or
    // true value leaves it hidden.
    val subscribeItem = BottomNavItem(
        title = stringResource(R.string.subscribe_button),
        tab = "subscribe",
        icon = ImageVector.vectorResource(id = R.drawable.ic_bottombar_subscribe),
        painter = null,
        hasNotificationDot = subscriptionTabVisitedState.value == false
    )

    // The list always holds five items, and the India swap below keeps that size and order.
    val items = arrayListOf(
        updatesItem,
        goalsItem,
        donateItem,
        storeItem,
        subscribeItem
    )
    // India users get the India tab in place of the subscribe tab
    if (LocaleCurrencySettings.isIndiaUser()) {
        // "subscribe" is always in the list built above, so this index is 4 and never -1.
        val subscribeIndex = items.indexOfFirst { it.tab == "subscribe" }
        val indiaItem = BottomNavItem(
            title = stringResource(R.string.india),
            tab = "india",
            icon = ImageVector.vectorResource(R.drawable.ic_bottombar_india),
            painter = null,
            hasNotificationDot = false
        )
        // Replacing in place keeps India in the fifth slot instead of adding a sixth item.
        items[subscribeIndex] = indiaItem
    }

    // This recomposes on every emission, and the two state types choose between the tab bar and
    // the action button.
    when (val state = navigationState.collectAsState().value) {
        is SelectedTab -> {
            // find returns null when no item has the state's key, such as "subscribe" for an India
            // user or "store" while impact is shown. The bar then gets no selected item.
            val selectedItem = items.find { it.tab == state.tab }
            BottomNavigationBar(onNavItemClick, selectedItem, items)
        }

        is CallToAction -> {
            // A call to action replaces the whole bar with one button, and a null title is shown
            // as empty text.
            ActionButton(state.title, onActionButtonClick)
        }
    }
}

@Composable
fun BottomNavigationBar(
    onClick: (BottomNavItem) -> Unit,
    selected: BottomNavItem?,
    items: ArrayList<BottomNavItem>
) {
    // The measurer is remembered across recompositions, and it is handed to BottomNavBar with the
    // current density and the items.
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    AppTheme.ApplyTheme(false) {
        BottomNavBar(
            items,
            density,
            textMeasurer,
            selected,
            onClick
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BottomNavigationItem(
    modifier: Modifier,
    item: BottomNavItem,
    isSelected: Boolean,
    fontSize: TextUnit,
    onClick: () -> Unit
) {
    // Each tab fills the bar's height minus 4dp of padding above and below.
    var itemModifier = modifier
        .fillMaxHeight()
        .padding(top = 4.dp, bottom = 4.dp)
    // The selected tab does not react to clicks
    if (!isSelected) {
        itemModifier = itemModifier.clickable { onClick() }
    }
    Column(
        modifier = itemModifier.semantics(mergeDescendants = true) {
            contentDescription = item.title
            selected = isSelected
        },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This is a 56 by 30 dp pill, and 50 percent corners make both ends fully round.
        Box(
            modifier = Modifier
                .width(56.dp)
                .height(30.dp)
                .clip(RoundedCornerShape(percent = 50))
                .background(
                    if (isSelected) colorResource(id = R.color.blue_master) else Color.Transparent
                )
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center)
            ) {
                val painter = item.painter
                // When selected, the goals tab switches to a different drawable drawn with
                // Color.Unspecified so it keeps its own colours. When unselected, it uses the
                // item's painter tinted gray.
                if (item.tab == "goals") {
                    val goalsPainter: Painter = if (isSelected) {
                        painterResource(R.drawable.ic_bottombar_gg)
                    } else {
                        painter!!
                    }
                    Icon(
                        painter = goalsPainter,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(4.dp),
                        tint = if (isSelected) Color.Unspecified else Color.Gray
                    )
                } else {
                    // A vector icon takes priority over a painter, and an item with neither draws
                    // no icon.
                    val icon = item.icon
                    if (icon != null) {
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(4.dp),
                            tint = if (isSelected) Color.White else Color.Gray
                        )
                    } else if (painter != null) {
                        Icon(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(4.dp),
                            tint = if (isSelected) Color.White else Color.Gray
                        )
                    }
                }

                if (item.hasNotificationDot) {
                    // The 7dp dot is pinned to the pill's top-end corner, then moved 16dp left and
                    // 4dp down so it sits near the icon.
                    Canvas(
                        modifier = Modifier
                            .size(7.dp)
                            .align(Alignment.TopEnd)
                            .offset((-16).dp, 4.dp)
                    ) {
                        drawCircle(color = Color.Red)
                    }
                }
            }
        }

        // The label is kept to one line and ellipsized, with its font size supplied by the caller.
        Text(
            text = item.title,
            modifier = Modifier
                .padding(top = 4.dp)
                .semantics { invisibleToUser() },
            color = if (isSelected) Color.White else Color.Gray,
            fontSize = fontSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.smallLabelStyle
        )
    }
}

/**
 * The button sits under a decorative band and calls onClick when tapped.
 */
@Composable
fun ActionButton(title: String?, onClick: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // FillBounds stretches the band to the full width whatever the drawable's aspect ratio.
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_color_band_noshadow),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillBounds
        )

        // A height of 60dp minus 8dp of vertical padding on each side leaves 44dp for the rounded
        // button.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(vertical = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // The whole pill area is clickable, not just the text.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(percent = 50))
                    .background(colorResource(id = R.color.blue_master))
                    .clickable { onClick() },
                contentAlignment = Alignment.Center
            ) {
                // The font size comes from DonationTextStyles.textSize with 14 and overrides the
                // size in the base style.
                Text(
                    text = title ?: "",
                    style = AppTypography.smallLabelStyle,
                    fontSize = DonationTextStyles.textSize(14),
                    color = Color.White
                )
            }
        }
    }
}
