/*
 * Builds two lookup tables that turn each ArtType and ArtKind constant into a fixed case number
 * from 1 to 9, indexed by the constant's ordinal, so a switch can branch on that number. The
 * static initializer fills both tables once, when the class loads. Each slot is written inside its
 * own try block, so a constant that does not exist at run time leaves its slot at 0 while the
 * other slots are still filled. A slot holding 0 matches no case number.
 */
package app.art;

import app.artdata.ArtKind;
import com.samsung.sree.db.ArtType;

// Ordinal lookup tables used by switches over the art type enums.
public abstract class SwitchMapHolder {
    /**
     * Indexed by ArtType.ordinal(). Each listed constant maps to 1 through 9, and any other
     * constant maps to 0.
     */
    public static final int[] $SwitchMap$com$samsung$sree$db$ArtType;
    public static final int[] $SwitchMap$app$artdata$ArtKind;

    static {
        // The array is sized from values().length, so every ordinal is in range, including
        // constants that are not listed here.
        int[] artTypeMap = new int[ArtType.values().length];
        try {
            // If a constant is missing, NoSuchFieldError is swallowed and only its slot stays 0.
            // For example, without GLYPH, QUOTE still maps to 2 and LOTTIE to 4.
            artTypeMap[ArtType.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            artTypeMap[ArtType.QUOTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            artTypeMap[ArtType.GLYPH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            artTypeMap[ArtType.LOTTIE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            artTypeMap[ArtType.PICTURE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            artTypeMap[ArtType.MOVABLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            artTypeMap[ArtType.TEXT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            artTypeMap[ArtType.CHARGE_SCREEN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            artTypeMap[ArtType.HOUSE_AD.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after all nine slots have been tried.
        $SwitchMap$com$samsung$sree$db$ArtType = artTypeMap;
        // The ArtKind table follows the same order, so a constant name gets the same number in
        // both tables. LOTTIE, for example, is 4 in each.
        int[] artKindMap = new int[ArtKind.values().length];
        try {
            artKindMap[ArtKind.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            artKindMap[ArtKind.QUOTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            artKindMap[ArtKind.GLYPH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            artKindMap[ArtKind.LOTTIE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            artKindMap[ArtKind.PICTURE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            artKindMap[ArtKind.MOVABLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            artKindMap[ArtKind.TEXT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            artKindMap[ArtKind.CHARGE_SCREEN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            artKindMap[ArtKind.HOUSE_AD.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$artdata$ArtKind = artKindMap;
    }
}
