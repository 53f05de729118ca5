/*
 * Draws one goal as a square, rounded, coloured tile that reports a tap by passing the goal to
 * onSelected. The tile is a column split into two equal-weight halves: the top row shows the goal
 * number in large white type beside its label, and the bottom half shows the goal's image cropped
 * to fill. Text sizes go through DonationTextStyles.scaledSp.
 */
package app.donations.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.executors.DonationTextStyles

@Composable
fun GoalTile(goal: Goal, onSelected: (Goal) -> Unit) {
    // Modifier order matters here: clip comes before background and clickable, so both the colour
    // and the tap area are cut to the rounded corners. aspectRatio(1f) makes the height equal to
    // whatever width the parent gives.
    val tile = Modifier
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(26.dp))
                    .background(goal.color)
                    .clickable { onSelected(goal) }

    Column(modifier = tile,
           verticalArrangement = Arrangement.Top,
           horizontalAlignment = Alignment.Start
    ) {
        // This weight(1f) and the one on the image below split the column's height equally, so the
        // text row gets the top half and the image gets the bottom half.
        Row(modifier = Modifier.weight(1f)
                                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
           Text(goal.goalNo.toString(),
                color = Color.White,
                fontSize = DonationTextStyles.scaledSp(50),
                fontWeight = FontWeight.Black,
                fontFamily = AppTypography.giorgioSansFamily)

                // The label steps its font size between 8 and 35 scaled sp to fit in at most three
                // lines beside the number. Visible overflow lets text that still does not fit at
                // the smallest size draw past its bounds instead of being cut off.
                BasicText(text = goal.label,
                          modifier = Modifier.padding(horizontal = 10.dp),
                          style = TextStyle(
                              fontFamily = AppTypography.giorgioSansFamily
                          ),
                          overflow = TextOverflow.Visible,
                          softWrap = true,
                          maxLines = 3,
                          color = { Color.White },
                          autoSize = TextAutoSize.StepBased(
                              minFontSize = DonationTextStyles.scaledSp(8),
                              maxFontSize = DonationTextStyles.scaledSp(35)
                          )
              )

        }
        // The label doubles as the image's content description. Crop fills the bottom half and
        // trims whatever edges of the image fall outside it.
        Image(painter = goal.image,
              contentDescription = goal.label,
              modifier = Modifier.weight(1f)
                                 .padding(horizontal = 16.dp, vertical = 0.dp),
              contentScale = ContentScale.Crop)
    }
}
