/*
 * Provides reusable Compose pieces for the donations screens: three pill-shaped clickable buttons
 * and a horizontal rule with a centered label. Each button is a Box that is clipped to rounded
 * corners, filled, and made clickable through onClickModifier, with bold centered text inside. The
 * buttons differ only in fill, text color, text size and a trailing icon. Callers pass the outer
 * modifier, so size and placement are set by them.
 */
package app.donations.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ads.onClickModifier
import app.executors.DonationTextStyles
import app.theme.AppTypography
import com.samsung.sree.R

/**
 * The color defaults to the theme primary, read at composition, so the button follows the active
 * MaterialTheme unless a color is passed. The text is always white, so the fill must contrast with
 * it.
 */
@Composable
fun SggButton(modifier: Modifier, text: String, color: Color = MaterialTheme.colorScheme.primary, onClick: () -> Unit) {
    // Clip comes before background and the click modifier so the fill and the touch area both take
    // the clipped shape. RoundedCornerShape(50) is a percent, which gives half-height corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(color)
            .onClickModifier(onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .padding(8.dp),
            color = Color.White,
            fontSize = DonationTextStyles.textSize(15),
            text = text,
            fontFamily = AppTypography.samsungOne700Family,
        )
    }
}

@Composable
fun SggButtonTransparent(modifier: Modifier, text: String, onClick: () -> Unit) {
    // The transparent fill leaves only the blue_master label visible, while clipping still shapes
    // the clickable area like SggButton.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(Color.Transparent)
            .onClickModifier(onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .padding(8.dp),
            color = colorResource(R.color.blue_master),
            fontSize = DonationTextStyles.textSize(15),
            text = text,
            fontFamily = AppTypography.samsungOne700Family
        )
    }
}

@Composable
fun SggIconButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    // Box stacks its children, so the text and the icon overlap. Each child sets its own align,
    // which overrides the TopStart content alignment.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(colorResource(R.color.blue_master))
            .onClickModifier(onClick),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .padding(8.dp),
            color = Color.White,
            fontSize = DonationTextStyles.textSize(14),
            text = text,
            fontFamily = AppTypography.samsungOne700Family,
        )

        // Drawn after the text, so it sits on top at the right edge. Color.Unspecified keeps the
        // drawable's own colors instead of tinting it.
        Icon(
            painterResource(R.drawable.ic_2x),
            contentDescription = "",
            Modifier
                .align(alignment = Alignment.CenterEnd)
                .padding(2.dp), tint = Color.Unspecified
        )

    }
}

@Composable
fun TextDivider(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.LightGray,
    thickness: Dp = 1.dp
) {
    // Both dividers take weight 1f, so the width left after the label is split evenly between
    // them. For example, a 300dp row with a 60dp label plus 10dp of padding leaves 115dp for each
    // line.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        HorizontalDivider(
            modifier = Modifier.weight(1f),
            thickness = thickness,
            color = color
        )

        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 5.dp),
            color = color,
            fontSize = DonationTextStyles.textSize(12),
            fontWeight = FontWeight.Normal,
            fontFamily = AppTypography.robotoFamily
        )

        HorizontalDivider(
            modifier = Modifier.weight(1f),
            thickness = thickness,
            color = color
        )
    }
}
