/*
 * Draws a reactions bar for one piece of content: an optional view count with a small stack of
 * avatars, a total reaction count with up to three overlapping animated emojis, a dropdown picker
 * for choosing a reaction, and an optional share button. ReactionRow is the entry point; it splits
 * the incoming list into the OPEN entry, which holds the view count, and the entries whose type is
 * in ReactionTypes.reactionTypes. It then hands differently ordered copies of those entries to
 * EmojiRow and ReactionPicker. Whether the picker is open is remembered state inside ReactionRow,
 * and choices and share taps leave through its two callbacks. Count text is hidden from
 * accessibility, and the enclosing rows carry the spoken descriptions instead.
 */
package reactions.ui

import account.sync.SamsungAccountManager
import android.icu.text.CompactDecimalFormat
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import app.core4.AppUtils
import app.compose2.dpToSp
import app.theme.AppTypography
import app.theme.ColorPalette
import app.ui.compose2.RawEmojiAnimation
import coil.compose.SubcomposeAsyncImage
import com.samsung.sree.R
import com.samsung.sree.reactions.domain.model.Reaction
import com.samsung.sree.reactions.domain.model.ReactionType
import java.util.Locale

/**
 * Draws one 24dp circular avatar pushed right by offset dp, so callers can overlap several avatars
 * inside a Box; it is decorative, so it has no content description.
 */
@Composable
fun AvatarImage(
    @DrawableRes resId: Int,
    offset: Int,
) {
    val imageModifier = Modifier
        .padding(start = offset.dp)
        .size(24.dp)
        .clip(CircleShape)
    Image(
        modifier = imageModifier,
        painter = painterResource(id = resId),
        contentDescription = null
    )
}

@Composable
internal fun ReactionAvatars(isCurrentUserFavorite: Boolean) {
    // three avatar numbers picked from 1..14
    val drawables = remember { (1..14).shuffled().take(3) }
    Box(contentAlignment = Alignment.TopStart, modifier = Modifier.padding(start = 4.dp)) {
        // The slots land at 40, 20 and 0 dp, 20dp apart on 24dp images, so each pair overlaps by
        // 4dp; later Box children draw on top, so the leftmost slot is topmost.
        var offset = 40
        for (tt in 0 until 3) {
            // When the current user counts among the viewers, the last slot, at offset 0, shows
            // the account photo instead of a stock avatar, and drawables[2] goes unused.
            if (tt == 2 && isCurrentUserFavorite) {
                SubcomposeAsyncImage(
                    model = SamsungAccountManager.getInstance().photoUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape),
                    loading = { Spacer(modifier = Modifier.size(24.dp)) },
                    error = { Spacer(modifier = Modifier.size(24.dp)) }
                )
            } else {
                AvatarImage(AppUtils.avatarIcon(drawables[tt]), offset)
            }
            offset -= 20
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun NumberText(count: Int, colorText: Color) {
    // The number is hidden from accessibility services because every caller's parent row supplies
    // its own spoken description, so the digits would otherwise be read twice.
    val textModifier = Modifier.semantics(
        mergeDescendants = false
    ) {
        invisibleToUser()
    }
    // A zero or negative count shows two spaces rather than "0", which keeps a text line in place
    // without showing a number.
    val formattedCount = if (count <= 0) {
        "  "
    } else {
        // The short compact style abbreviates large values for the current locale, for example
        // 1500 becomes "1.5K" in English.
        CompactDecimalFormat.getInstance(
            Locale.getDefault(),
            CompactDecimalFormat.CompactStyle.SHORT
        ).format(count)
    }
    Text(
        fontSize = dpToSp(14.dp),
        style = LocalTextStyle.current.merge(
            TextStyle(
                lineHeight = 2.0.em,
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.None
                )
            )
        ),
        text = formattedCount,
        color = colorText,
        modifier = textModifier,
        fontFamily = AppTypography.samsungOne700Family
    )
}

/**
 * Expects reactions sorted by count, highest first, because it counts the positive entries but
 * then indexes from the front of the list.
 */
@Composable
internal fun EmojiRow(reactions: List<Reaction>) {
    Box(contentAlignment = Alignment.TopStart, modifier = Modifier) {
        // at most three emojis, the last one drawn first so the first one is on top
        val lastIndex = minOf(reactions.count { r -> r.globalCount > 0 }, 3) - 1
        // Each emoji sits 18dp right of the previous one, so index 2 starts at 36dp, index 1 at
        // 18dp and index 0 at 0dp.
        var offset = lastIndex * 18
        // Drawing from the last index down to 0 makes the most common reaction, at index 0 and
        // offset 0, the final Box child and therefore the topmost one.
        for (index in lastIndex downTo 0) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
            ) {
                val animationResId = ReactionTypes.rawResourceFor(reactions[index].type)
                // A type without an animation resource draws nothing, but its offset is still used
                // up, which leaves a gap.
                if (animationResId != null) {
                    RawEmojiAnimation.animate(
                        repeat = false,
                        modifier = Modifier
                            .padding(start = offset.dp)
                            .size(30.dp),
                        resId = animationResId,
                    )
                }
            }
            // The offset is lowered after every index, drawn or not, so each position stays tied
            // to its index.
            offset -= 18
        }
    }
}

@Composable
internal fun EmojiItem(
    reaction: Reaction,
    backgroundColor: Color,
    primaryColor: Color,
    onItemSelected: (Reaction) -> Unit
) {
    // Only the four listed types get a spoken label; any other type gets null and then no
    // description is set below.
    val contentDescription = when (reaction.type) {
        ReactionType.SUPER -> {
            stringResource(R.string.reaction_like)
        }

        ReactionType.SURPRISED -> {
            stringResource(R.string.reaction_surprised)
        }

        ReactionType.CARING -> {
            stringResource(R.string.reaction_care)
        }

        ReactionType.SAD -> {
            stringResource(R.string.reaction_sad)
        }

        else -> {
            null
        }
    }
    Card(
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        border = if (reaction.user) BorderStroke(1.dp, primaryColor) else null,
        modifier = Modifier
            .clickable { onItemSelected(reaction) }
            .padding(horizontal = 2.dp, vertical = 0.dp)
            .semantics {
                if (contentDescription != null) {
                    this.contentDescription = contentDescription
                }
                selected = reaction.user
            }
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(4.dp)
        ) {
            val animationResId = ReactionTypes.rawResourceFor(reaction.type)
            if (animationResId != null) {
                RawEmojiAnimation.animate(
                    repeat = false,
                    modifier = Modifier.size(30.dp),
                    resId = animationResId,
                )
            }
            // The count is drawn in backgroundColor; ReactionPicker passes its own backgroundColor
            // here and its iconTint in as primaryColor, which becomes the border colour.
            NumberText(reaction.globalCount, backgroundColor)
        }
    }
}

/**
 * Shows the reaction choices as a dropdown menu anchored to the composable that contains it;
 * visible is controlled by the caller, and every tap or dismissal is reported back through the
 * callbacks.
 */
@Composable
internal fun ReactionPicker(
    visible: Boolean,
    reactions: List<Reaction>,
    backgroundColor: Color,
    primaryColor: Color,
    iconTint: Color,
    tonalElevation: Dp,
    onDismiss: () -> Unit,
    onItemSelected: (Reaction) -> Unit
) {
    Box {
        // The menu is shifted 40dp left of its anchor and filled with primaryColor; items appear
        // in the order of the list given.
        DropdownMenu(
            expanded = visible,
            onDismissRequest = onDismiss,
            offset = DpOffset((-40).dp, 0.dp),
            shape = RoundedCornerShape(18.dp),
            containerColor = primaryColor,
            shadowElevation = tonalElevation
        ) {
            for (reaction in reactions) {
                EmojiItem(reaction, backgroundColor, iconTint, onItemSelected)
            }
        }
    }
}

@Composable
fun ReactionRow(
    reactions: List<Reaction>,
    modifier: Modifier,
    isReactionsVisible: Boolean,
    textColor: Color = MaterialTheme.colorScheme.primary,
    backgroundColor: Color = Color.White,
    primaryColor: Color = ColorPalette.TranslucentBlack,
    iconTint: Color = Color.White,
    tonalElevation: Dp = MenuDefaults.TonalElevation,
    onReactionClicked: (Reaction) -> Unit,
    onShareClicked: () -> Unit
) {
    // Whether the picker menu is open; the reaction row's click opens it, and both dismissing and
    // selecting close it.
    val isExpanded = remember { mutableStateOf(false) }
    val lastClickTime = remember { mutableStateOf(0L) }

    // The OPEN entry carries the view count; when no such entry exists, viewCount is null and the
    // whole view section is left out.
    val viewCount = reactions.find { r -> r.type == ReactionType.OPEN }?.globalCount

    val filtered = reactions.filter { r ->
        r.type in ReactionTypes.reactionTypes
    }
    // The picker gets a fixed order by enum declaration, so its items do not move around as counts
    // change.
    val pickerReactions = filtered.sortedBy { r -> r.type.ordinal }
    // The emoji stack gets the most common reactions first, which EmojiRow relies on to show the
    // top three.
    val sorted = filtered.sortedByDescending { r -> r.globalCount }
    val totalCount = filtered.sumOf { r -> r.globalCount }
    val isFilteredEmpty = filtered.isEmpty()

    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // SpaceBetween on the outer row pushes this view section to the start and the reaction and
        // share controls to the end.
        if (viewCount != null) {
            val talkbackDescription = pluralStringResource(R.plurals.viewed_number, viewCount, viewCount)
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .focusable()
                    .semantics {
                        // The whole view row is one focusable node with a pluralised description,
                        // which replaces the hidden NumberText.
                        contentDescription = talkbackDescription
                    }
            ) {
                NumberText(viewCount, textColor)
                ReactionAvatars(
                    reactions.firstOrNull { r -> r.type == ReactionType.OPEN }?.user ?: false
                )
            }
        }
        // Both strings are resolved here, outside the semantics block, because string resources
        // can only be read during composition and not inside the semantics lambda.
        val tlb_totalCount =
            pluralStringResource(
                R.plurals.reactions_number,
                totalCount,
                totalCount
            )
        val tlb_aOrCOurReact =
            stringResource(R.string.add_or_change_your_reaction)

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(
                            bounded = true,
                            color = if (isSystemInDarkTheme()) ColorPalette.Swatch16
                            else ColorPalette.Swatch08
                        ),
                        onClick = { isExpanded.value = true }
                    )
                    .semantics {
                        // With reactions present, the total is spoken before the hint, for example
                        // "3 reactions, " followed by the add-or-change hint; with none, only the
                        // hint is spoken.
                        contentDescription = if (totalCount > 0) {
                            "$tlb_totalCount, $tlb_aOrCOurReact"
                        } else {
                            tlb_aOrCOurReact
                        }
                    }
            ) {
                // With a positive total the row shows the count and the emoji stack; with a zero
                // total but known reaction types it shows an outlined heart tinted to the text
                // colour; with no reaction types it shows nothing but can still be tapped.
                if (totalCount > 0) {
                    Spacer(modifier = Modifier.width(4.dp))
                    NumberText(totalCount, textColor)
                    Spacer(modifier = Modifier.width(4.dp))
                    EmojiRow(sorted)
                } else if (!isFilteredEmpty) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_heart_empty),
                        contentDescription = null,
                        modifier = Modifier
                            .size(30.dp)
                            .padding(2.dp),
                        colorFilter = ColorFilter.tint(textColor)
                    )
                }

                // The picker sits inside the clickable row so its dropdown anchors to this row.
                ReactionPicker(
                    isExpanded.value,
                    pickerReactions,
                    backgroundColor,
                    primaryColor,
                    iconTint,
                    tonalElevation,
                    { isExpanded.value = false },
                    { reaction ->
                        isExpanded.value = false
                        onReactionClicked(reaction)
                    }
                )
            }

            // The share button is shown only when isReactionsVisible is true, with a 6dp gap
            // before it.
            if (isReactionsVisible) {
                Spacer(modifier = Modifier.width(6.dp))
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .size(30.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(
                                bounded = true,
                                color = if (isSystemInDarkTheme()) ColorPalette.Swatch16
                                else ColorPalette.Swatch08
                            ),
                            onClick = {
                                lastClickTime.value = System.currentTimeMillis()
                                onShareClicked()
                            }
                        )
                        .semantics {
                            // Marks the box as a button for accessibility; its spoken label comes
                            // from the share image's content description.
                            role = Role.Button
                        }
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_share_white),
                        contentDescription = stringResource(id = R.string.share),
                        colorFilter = ColorFilter.tint(textColor),
                        modifier = Modifier
                            .size(30.dp)
                            .padding(4.dp)
                    )
                }
            }
        }
    }
}
