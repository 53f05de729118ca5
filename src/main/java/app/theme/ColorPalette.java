package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Literals without an L suffix fit in an int and so call the int overload of ColorKt.Color; the
 * larger values need the long overload.
 */
public abstract class ColorPalette {
    public static final long Swatch01 = ColorKt.Color(4278219988L);
    public static final long Swatch02 = ColorKt.Color(4294966270L);
    public static final long Black = ColorKt.Color(4278190080L);
    /**
     * Swatch04 and Swatch11 hold the same value, as do Swatch12 and Swatch15, so changing one
     * leaves its twin unchanged.
     */
    public static final long Swatch04 = ColorKt.Color(4292532954L);
    public static final long Swatch05 = ColorKt.Color(3556769791L);
    public static final long Swatch06 = ColorKt.Color(1441985266);
    public static final long Swatch07 = ColorKt.Color(4280361249L);
    public static final long Swatch08 = ColorKt.Color(436207616);
    public static final long Swatch09 = ColorKt.Color(4278226175L);
    public static final long Swatch10 = ColorKt.Color(4280295456L);
    public static final long Swatch11 = ColorKt.Color(4292532954L);
    public static final long Swatch12 = ColorKt.Color(4287795858L);
    public static final long Swatch13 = ColorKt.Color(1442840575);
    public static final long Swatch14 = ColorKt.Color(1711276032);
    public static final long Swatch15 = ColorKt.Color(4287795858L);
    public static final long Swatch16 = ColorKt.Color(872415231);
    public static final long Swatch17 = ColorKt.Color(4283453520L);
    public static final long Swatch18 = ColorKt.Color(1442511610);
    public static final long Swatch19 = ColorKt.Color(3019898879L);
    public static final long Swatch20 = ColorKt.Color(2003217637);
    public static final long TranslucentBlack = ColorKt.Color(2147483648L);
    public static final long Swatch22 = ColorKt.Color(4294273549L);
}
