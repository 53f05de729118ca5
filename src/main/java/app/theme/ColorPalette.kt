package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Literals without an L suffix fit in an int and so call the int overload of Color; the
 * larger values need the long overload.
 */
object ColorPalette {
    val Swatch01 = Color(4278219988L)
    val Swatch02 = Color(4294966270L)
    val Black = Color(4278190080L)
    /**
     * Swatch04 and Swatch11 hold the same value, as do Swatch12 and Swatch15, so changing one
     * leaves its twin unchanged.
     */
    val Swatch04 = Color(4292532954L)
    val Swatch05 = Color(3556769791L)
    val Swatch06 = Color(1441985266)
    val Swatch07 = Color(4280361249L)
    val Swatch08 = Color(436207616)
    val Swatch09 = Color(4278226175L)
    val Swatch10 = Color(4280295456L)
    val Swatch11 = Color(4292532954L)
    val Swatch12 = Color(4287795858L)
    val Swatch13 = Color(1442840575)
    val Swatch14 = Color(1711276032)
    val Swatch15 = Color(4287795858L)
    val Swatch16 = Color(872415231)
    val Swatch17 = Color(4283453520L)
    val Swatch18 = Color(1442511610)
    val Swatch19 = Color(3019898879L)
    val Swatch20 = Color(2003217637)
    val TranslucentBlack = Color(2147483648L)
    val Swatch22 = Color(4294273549L)

    /** The grey of the buttons on the cover-screen widget. */
    val buttonGrey = Color(4284506216L)
}
