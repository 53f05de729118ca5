/*
 * Restart callback for FieldList.fieldRow. It captures the row's screen state, two indices, two
 * flags, the identifier set and the field identifier, and on invoke calls fieldRow again with them
 * and the supplied composer.
 */
package ui.indicator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Set;

import kotlin.jvm.functions.Function2;

import com.stripe.android.uicore.elements.IdentifierSpec;
import app.form2.ScreenState;

import kotlin.Unit;

public final class ListItemUpdate implements Function2 {
    public final ScreenState screenState;
    public final int primaryIndex;
    public final int secondaryIndex;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final Set identifiers;
    public final IdentifierSpec fieldIdentifier;
    public final int changed;

    public ListItemUpdate(ScreenState screenState, int primaryIndex, int secondaryIndex, boolean primaryFlag, boolean secondaryFlag, Set identifiers, IdentifierSpec fieldIdentifier, int changed) {
        this.screenState = screenState;
        this.primaryIndex = primaryIndex;
        this.secondaryIndex = secondaryIndex;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.identifiers = identifiers;
        this.fieldIdentifier = fieldIdentifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the stored mask before updateChangedFlags. fieldRow takes no defaults
        // mask, so only the changed mask is kept.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FieldList.fieldRow(this.screenState, this.primaryIndex, this.secondaryIndex, this.primaryFlag, this.secondaryFlag, this.identifiers, this.fieldIdentifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
