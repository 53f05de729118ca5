/*
 * Holds a complete color palette as one immutable value: a dark flag plus twenty-six Compose
 * colors, each stored as its packed long. The single constructor sets every field by position.
 * equals, hashCode and toString then walk the flag and the colors in that same constructor order,
 * so equal palettes also hash and print alike. There is no shared state, and no call order matters
 * beyond construction.
 */
package app.theme2;

import androidx.compose.animation.StringHashHelpers;
import androidx.compose.foundation.text.selection.ConcatHelpers;
import androidx.compose.ui.graphics.Color;

public final class LinkColors {
    /**
     * These fields are declared in alphabetical order and continue after the constructor. The
     * constructor, not the declaration order, decides which argument lands in which field.
     */
    public final long borderCritical;
    public final long borderDefault;
    public final long borderSelected;
    public final long buttonBrand;
    public final long buttonCritical;
    public final long buttonPrimary;
    public final long buttonTertiary;
    /**
     * Takes part in equals, hashCode and toString, so two palettes with identical colors but
     * different flags are unequal.
     */
    public final boolean isDark;
    public final long onButtonBrand;
    public final long onButtonPrimary;
    public final long outline;
    public final long surfaceBackdrop;
    public final long surfaceSecondary;
    public final long surfaceTertiary;

    /**
     * Parameters are positional after the boolean: j to j4 are the four surfaces, j5 to j7 the
     * three borders, j8 to j11 the four buttons, j12 to j17 the six text colors, j18 and j19 the
     * two on-button colors, j20 to j25 the six icons and j26 the outline. That makes 26 colors,
     * and passing two of them in swapped order still compiles because all are longs.
     */
    public LinkColors(boolean z, long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10, long j11, long j12, long j13, long j14, long j15, long j16, long j17, long j18, long j19, long j20, long j21, long j22, long j23, long j24, long j25, long j26) {
        this.isDark = z;
        this.surfacePrimary = j;
        this.surfaceSecondary = j2;
        this.surfaceTertiary = j3;
        this.surfaceBackdrop = j4;
        this.borderDefault = j5;
        this.borderSelected = j6;
        this.borderCritical = j7;
        this.buttonPrimary = j8;
        this.buttonTertiary = j9;
        this.buttonBrand = j10;
        this.buttonCritical = j11;
        this.textPrimary = j12;
        this.textSecondary = j13;
        this.textTertiary = j14;
        this.textWhite = j15;
        this.textBrand = j16;
        this.textCritical = j17;
        this.onButtonPrimary = j18;
        this.onButtonBrand = j19;
        this.iconPrimary = j20;
        this.iconSecondary = j21;
        this.iconTertiary = j22;
        this.iconWhite = j23;
        this.iconBrand = j24;
        this.iconCritical = j25;
        this.outline = j26;
    }

    /**
     * Fields declared after the constructor are still assigned by it. Java requires every final
     * field to be set exactly once in each constructor, so a new color field also needs a
     * parameter and an assignment, or the class will not compile.
     */
    public final long surfacePrimary;

    public final long textPrimary;

    public final long textSecondary;

    public final long textTertiary;

    public final long textWhite;

    public final long textBrand;

    public final long textCritical;

    public final long iconPrimary;

    public final long iconSecondary;

    public final long iconTertiary;

    public final long iconWhite;

    public final long iconBrand;

    public final long iconCritical;

    /**
     * Returns true at once for the same instance and false for any object that is not a
     * LinkColors, null included, before comparing any field.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinkColors)) {
            return false;
        }
        LinkColors linkColors = (LinkColors) obj;
        // The flag is compared first, then the 26 colors in constructor order, each with
        // Color.equals_impl0 on the packed long. The first mismatch ends the chain and returns
        // false. A new field must be added here, in hashCode and in toString, or equal palettes
        // could print or hash differently.
        if (this.isDark != linkColors.isDark || !Color.equals_impl0(this.surfacePrimary, linkColors.surfacePrimary) || !Color.equals_impl0(this.surfaceSecondary, linkColors.surfaceSecondary) || !Color.equals_impl0(this.surfaceTertiary, linkColors.surfaceTertiary) || !Color.equals_impl0(this.surfaceBackdrop, linkColors.surfaceBackdrop) || !Color.equals_impl0(this.borderDefault, linkColors.borderDefault) || !Color.equals_impl0(this.borderSelected, linkColors.borderSelected) || !Color.equals_impl0(this.borderCritical, linkColors.borderCritical) || !Color.equals_impl0(this.buttonPrimary, linkColors.buttonPrimary) || !Color.equals_impl0(this.buttonTertiary, linkColors.buttonTertiary) || !Color.equals_impl0(this.buttonBrand, linkColors.buttonBrand) || !Color.equals_impl0(this.buttonCritical, linkColors.buttonCritical) || !Color.equals_impl0(this.textPrimary, linkColors.textPrimary) || !Color.equals_impl0(this.textSecondary, linkColors.textSecondary) || !Color.equals_impl0(this.textTertiary, linkColors.textTertiary) || !Color.equals_impl0(this.textWhite, linkColors.textWhite) || !Color.equals_impl0(this.textBrand, linkColors.textBrand) || !Color.equals_impl0(this.textCritical, linkColors.textCritical) || !Color.equals_impl0(this.onButtonPrimary, linkColors.onButtonPrimary) || !Color.equals_impl0(this.onButtonBrand, linkColors.onButtonBrand) || !Color.equals_impl0(this.iconPrimary, linkColors.iconPrimary) || !Color.equals_impl0(this.iconSecondary, linkColors.iconSecondary) || !Color.equals_impl0(this.iconTertiary, linkColors.iconTertiary) || !Color.equals_impl0(this.iconWhite, linkColors.iconWhite) || !Color.equals_impl0(this.iconBrand, linkColors.iconBrand) || !Color.equals_impl0(this.iconCritical, linkColors.iconCritical) || !Color.equals_impl0(this.outline, linkColors.outline)) {
            return false;
        }
        return true;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so the seed is 38161 for a dark
     * palette and 38347 for a light one, before any color is mixed in.
     */
    public final int hashCode() {
        // Starts from isDark times 31 and passes each color to StringHashHelpers.d with 31, in the same order as
        // equals. Outline is added last. Keep this in step with equals so that equal palettes hash
        // alike.
        return Color.hashCode_impl(this.outline) + StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(StringHashHelpers.d(Boolean.hashCode(this.isDark) * 31, 31, this.surfacePrimary), 31, this.surfaceSecondary), 31, this.surfaceTertiary), 31, this.surfaceBackdrop), 31, this.borderDefault), 31, this.borderSelected), 31, this.borderCritical), 31, this.buttonPrimary), 31, this.buttonTertiary), 31, this.buttonBrand), 31, this.buttonCritical), 31, this.textPrimary), 31, this.textSecondary), 31, this.textTertiary), 31, this.textWhite), 31, this.textBrand), 31, this.textCritical), 31, this.onButtonPrimary), 31, this.onButtonBrand), 31, this.iconPrimary), 31, this.iconSecondary), 31, this.iconTertiary), 31, this.iconWhite), 31, this.iconBrand), 31, this.iconCritical);
    }

    /**
     * Each color is turned into text once with Color.toString_impl before the builder starts. The
     * output begins with the flag, as in LinkColors(isDark=true, surfacePrimary= followed by that
     * color's text, and then follows the constructor order.
     */
    public final String toString() {
        String surfacePrimaryStr = Color.toString_impl(this.surfacePrimary);
        String surfaceSecondaryStr = Color.toString_impl(this.surfaceSecondary);
        String surfaceTertiaryStr = Color.toString_impl(this.surfaceTertiary);
        String surfaceBackdropStr = Color.toString_impl(this.surfaceBackdrop);
        String borderDefaultStr = Color.toString_impl(this.borderDefault);
        String borderSelectedStr = Color.toString_impl(this.borderSelected);
        String borderCriticalStr = Color.toString_impl(this.borderCritical);
        String buttonPrimaryStr = Color.toString_impl(this.buttonPrimary);
        String buttonTertiaryStr = Color.toString_impl(this.buttonTertiary);
        String buttonBrandStr = Color.toString_impl(this.buttonBrand);
        String buttonCriticalStr = Color.toString_impl(this.buttonCritical);
        String textPrimaryStr = Color.toString_impl(this.textPrimary);
        String textSecondaryStr = Color.toString_impl(this.textSecondary);
        String textTertiaryStr = Color.toString_impl(this.textTertiary);
        String textWhiteStr = Color.toString_impl(this.textWhite);
        String textBrandStr = Color.toString_impl(this.textBrand);
        String textCriticalStr = Color.toString_impl(this.textCritical);
        String onButtonPrimaryStr = Color.toString_impl(this.onButtonPrimary);
        String onButtonBrandStr = Color.toString_impl(this.onButtonBrand);
        String iconPrimaryStr = Color.toString_impl(this.iconPrimary);
        String iconSecondaryStr = Color.toString_impl(this.iconSecondary);
        String iconTertiaryStr = Color.toString_impl(this.iconTertiary);
        String iconWhiteStr = Color.toString_impl(this.iconWhite);
        String iconBrandStr = Color.toString_impl(this.iconBrand);
        String iconCriticalStr = Color.toString_impl(this.iconCritical);
        String outlineStr = Color.toString_impl(this.outline);
        StringBuilder sb = new StringBuilder("LinkColors(isDark=");
        // StringBuilder.append(boolean) writes the literal true or false.
        sb.append(this.isDark);
        sb.append(", surfacePrimary=");
        sb.append(surfacePrimaryStr);
        sb.append(", surfaceSecondary=");
        // Each ConcatHelpers.B call takes a value, the next label, that label's value and the label after
        // it, so labels and values alternate. A new field needs its label added at the right point
        // in this chain.
        ConcatHelpers.B(sb, surfaceSecondaryStr, ", surfaceTertiary=", surfaceTertiaryStr, ", surfaceBackdrop=");
        ConcatHelpers.B(sb, surfaceBackdropStr, ", borderDefault=", borderDefaultStr, ", borderSelected=");
        ConcatHelpers.B(sb, borderSelectedStr, ", borderCritical=", borderCriticalStr, ", buttonPrimary=");
        ConcatHelpers.B(sb, buttonPrimaryStr, ", buttonTertiary=", buttonTertiaryStr, ", buttonBrand=");
        ConcatHelpers.B(sb, buttonBrandStr, ", buttonCritical=", buttonCriticalStr, ", textPrimary=");
        ConcatHelpers.B(sb, textPrimaryStr, ", textSecondary=", textSecondaryStr, ", textTertiary=");
        ConcatHelpers.B(sb, textTertiaryStr, ", textWhite=", textWhiteStr, ", textBrand=");
        ConcatHelpers.B(sb, textBrandStr, ", textCritical=", textCriticalStr, ", onButtonPrimary=");
        ConcatHelpers.B(sb, onButtonPrimaryStr, ", onButtonBrand=", onButtonBrandStr, ", iconPrimary=");
        ConcatHelpers.B(sb, iconPrimaryStr, ", iconSecondary=", iconSecondaryStr, ", iconTertiary=");
        ConcatHelpers.B(sb, iconTertiaryStr, ", iconWhite=", iconWhiteStr, ", iconBrand=");
        ConcatHelpers.B(sb, iconBrandStr, ", iconCritical=", iconCriticalStr, ", outline=");
        // The final call receives the outline text and the closing parenthesis, and its result is
        // what toString returns.
        return StringHashHelpers.t(sb, outlineStr, ")");
    }
}
