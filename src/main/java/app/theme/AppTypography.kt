/*
 * Declares the font families and text styles the app draws text with. Bundled font resources are
 * grouped into families, and a Material 3 Typography built from some of them is handed to the
 * theme. A separate condensed style serves small labels outside the Material slots.
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.samsung.sree.R

object AppTypography {

    /**
     * Two files in one family: text asking for FontWeight.Bold resolves to the bold file, and
     * other weights fall back to the closest registered one.
     */
    val sharpSansFamily =
        FontFamily(
            Font(R.font.samsung_sharp_sans_regular),
            Font(R.font.samsung_sharp_sans_bold, FontWeight.Bold)
        )

    /**
     * Each of these three families registers a single file, so choosing a weight means choosing
     * the family.
     */
    val samsungOneRegularFamily =
        FontFamily(
            Font(R.font.samsung_one_400)
        )

    val samsungOne700Family =
        FontFamily(
            Font(R.font.samsung_one_700)
        )

    val samsungOne800Family =
        FontFamily(
            Font(R.font.samsung_one_800)
        )


    val robotoFamily =
        FontFamily(
            Font(R.font.roboto_regular),
            Font(R.font.roboto_bold, FontWeight.Bold),
            Font(R.font.roboto_light, FontWeight.Light),
        )

    val giorgioSansFamily =
        FontFamily(
            Font(R.font.giorgio_sans_bold)
        )

    /**
     * Only four slots are overridden; every other Material style keeps the library default.
     * titleMedium sets only weight and family, so its size and line height stay unspecified rather
     * than coming from the default title style.
     */
    val typography = Typography(
        titleLarge = TextStyle(
            fontSize = 22.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
            letterSpacing = 0.sp,
            lineHeight = 28.sp
        ),
        titleMedium = TextStyle(
            fontWeight = FontWeight.Bold,
            fontFamily = sharpSansFamily
        ),
        bodyLarge = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
            letterSpacing = 0.5.sp,
            lineHeight = 24.sp
        ),
        labelSmall = TextStyle(
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.Default,
            letterSpacing = 0.5.sp,
            lineHeight = 16.sp
        )
    )

    /**
     * Not part of typography, so it is applied by direct reference. It fixes the color to white,
     * and its em spacing scales with size: 0.02 em at 11.3 sp is about 0.23 sp.
     */
    val smallLabelStyle = TextStyle(
        color = Color.White,
        fontSize = 11.3.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily(Font(R.font.roboto_condensed_regular, FontWeight.Normal)),
        letterSpacing = 0.02.em
    )

}
