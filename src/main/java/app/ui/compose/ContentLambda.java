/*
 * Recomposition callback that replays one of three text composables with the arguments it
 * captured. Type 0 calls EmptyEvent.labelText, type 1 ShowState.render, and any other type
 * TextRow.render. The second argument is unboxed but not used. The first changed mask gets its low
 * bit set and goes through updateChangedFlags, while the second mask is passed unchanged.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.form2.ShowState;
import app.form2.TextRow;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    // Selects which composable is recomposed.
    public final int type;
    public final int $$changed;
    public final int $$changed1;
    public final boolean $animate;
    public final Modifier $modifier;
    public final String $text;

    /**
     * type is the last parameter, after both masks; for example (text, m, true, 6, 0, 2) renders
     * TextRow with a first mask of 6.
     */
    public ContentLambda(String str, Modifier modifier, boolean z, int i, int i2, int i3) {
        this.type = i3;
        this.$text = str;
        this.$modifier = modifier;
        this.$animate = z;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int i = this.$$changed;
        // ORing in 1 sets the low bit, so a captured mask of 6 becomes 7 before updateChangedFlags
        // adjusts it for the callee.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        Modifier modifier = this.$modifier;
        boolean z = this.$animate;
        String str = this.$text;
        int i2 = this.$$changed1;
        switch (this.type) {
            case 0:
                EmptyEvent.labelText(str, modifier, z, composer, iUpdateChangedFlags, i2);
                break;
            case 1:
                ShowState.render(str, modifier, z, composer, iUpdateChangedFlags, i2);
                break;
            // Any type other than 0 or 1, such as 2 or 9, renders TextRow.
            default:
                TextRow.render(str, modifier, z, composer, iUpdateChangedFlags, i2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
