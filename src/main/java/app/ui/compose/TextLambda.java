/*
 * Recomposition callback that replays a four-string text composable with the title, subtitle, body
 * and footer it captured. Type 0 calls EmptyEvent.textBlock and any other type calls
 * TextSection.render, both taking the strings in captured order. The second argument is unboxed
 * but not used. The captured changed mask, with its low bit set, goes through updateChangedFlags
 * before the call.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.lazy.keys.TextSection;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    // Selects which composable is recomposed.
    public final int type;
    public final int $$changed;
    public final String $body;
    public final String $footer;
    public final String $subtitle;
    public final String $title;

    /**
     * Parameters are the four strings, then the changed mask, then type; swapping the two ints
     * would select the wrong composable and pass a wrong mask.
     */
    public TextLambda(String str, String str2, String str3, String str4, int i, int i2) {
        this.type = i2;
        this.$title = str;
        this.$subtitle = str2;
        this.$body = str3;
        this.$footer = str4;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                String str = this.$title;
                String str2 = this.$subtitle;
                String str3 = this.$body;
                String str4 = this.$footer;
                // The mask is ORed with 1 on each replay, so a captured 0 reaches
                // updateChangedFlags as 1.
                EmptyEvent.textBlock(str, str2, str3, str4, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            // Any type other than 0, such as 1 or 2, renders TextSection.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                String str5 = this.$title;
                String str6 = this.$subtitle;
                String str7 = this.$body;
                String str8 = this.$footer;
                TextSection.render(str5, str6, str7, str8, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
