/*
 * Holds the arguments of one of eight composable calls and, when Compose invokes it with a
 * composer, calls that composable again with them. One class thus serves as the restart callback
 * for form fields, sections, keyed list items, ad images, item sources and text fields. Each
 * constructor fixes kind and stores its arguments in the shared generic fields. invoke switches on
 * kind, casts the fields back to the types that composable expects and passes a changed mask with
 * bit 0 set. Which field a value lands in depends on the constructor, so each constructor and its
 * invoke case must agree.
 */
package ui.indicator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Set;

import ads.model.AdPlacementSpec;

import ads.nativead.AdViewHelper;

import app.contract.DescribedParcelable;

import app.form2.ActionFunction;
import app.form2.AddressSectionUi;
import app.form2.CvcRecollectionTextField;
import com.stripe.android.uicore.elements.IdentifierSpec;
import app.form2.FormField;
import app.form2.FormFieldUi;
import app.form2.ItemSource;
import app.form2.ItemSourceUi;
import app.form2.SectionElement;
import app.form2.SectionElementUi;
import app.form2.SignUpParams;

import app.lazy.keys.KeyedItemUi;

import kotlin.jvm.functions.Function2;

import items.ItemKey;

import kotlin.Unit;

import layout.ContentScaling;

/**
 * Restart lambda shared by several composables; {@code kind} selects which one is re-invoked.
 */
public final class ComposableSwitchUpdate implements Function2 {
    /**
     * Selects the case in invoke; every value outside 0 to 6 reaches the default branch, which
     * calls textField.
     */
    public final int kind;
    /**
     * Changed mask for every kind except 2, where it carries the item index and defaultsOrChanged
     * carries the changed mask instead.
     */
    public final int changedOrIndex;
    public final Object primary;
    public final Object secondary;
    /**
     * Boolean argument shared by all eight targets; its position in each target's parameter list
     * differs.
     */
    public final boolean flag;
    public final Modifier modifier;
    public final Object extra;
    /**
     * Defaults mask, passed through unchanged on rerun, or the changed mask for kind 2.
     */
    public final int defaultsOrChanged;

    /**
     * Kind 2, keyedItem: index and changed go into the swapped fields, and invoke reads them back
     * the same way.
     */
    public ComposableSwitchUpdate(int index, String text, ItemKey key, boolean flag, Modifier modifier, Alignment alignment, int changed) {
        kind = 2;
        changedOrIndex = index;
        primary = text;
        secondary = key;
        this.flag = flag;
        this.modifier = modifier;
        extra = alignment;
        defaultsOrChanged = changed;
    }

    /**
     * Sets kind 1, for adImage. primary holds the com.bumptech.glide.AdViewPool value and extra holds the
     * scaling.
     */
    public ComposableSwitchUpdate(Modifier modifier, com.bumptech.glide.AdViewPool glide, AdPlacementSpec spec, ContentScaling scaling, boolean flag, int changed, int defaults) {
        kind = 1;
        this.modifier = modifier;
        primary = glide;
        secondary = spec;
        extra = scaling;
        this.flag = flag;
        changedOrIndex = changed;
        defaultsOrChanged = defaults;
    }

    /**
     * Kind 7, textField; its invoke case is the default branch.
     */
    public ComposableSwitchUpdate(Modifier modifier, SignUpParams params, boolean flag, Integer value, ComposableLambda content, int changed, int defaults) {
        kind = 7;
        this.modifier = modifier;
        primary = params;
        this.flag = flag;
        secondary = value;
        extra = content;
        changedOrIndex = changed;
        defaultsOrChanged = defaults;
    }

    /**
     * Kind 6, itemSource, with the content lambda kept in extra.
     */
    public ComposableSwitchUpdate(DescribedParcelable parcelable, ItemSource source, Modifier modifier, boolean flag, ComposableLambda content, int changed, int defaults) {
        kind = 6;
        primary = parcelable;
        secondary = source;
        this.modifier = modifier;
        this.flag = flag;
        extra = content;
        changedOrIndex = changed;
        defaultsOrChanged = defaults;
    }

    /**
     * Kind 0, fields: the identifier set goes in primary and the item list in secondary.
     */
    public ComposableSwitchUpdate(Set identifiers, boolean flag, List items, IdentifierSpec identifier, Modifier modifier, int changed, int defaults) {
        kind = 0;
        primary = identifiers;
        this.flag = flag;
        secondary = items;
        extra = identifier;
        this.modifier = modifier;
        changedOrIndex = changed;
        defaultsOrChanged = defaults;
    }

    /**
     * Kind is chosen by the caller. invoke casts value to ActionFunction for kind 3 and to
     * SectionElement for kind 4, so the kind must match the value's type or the cast fails.
     */
    public ComposableSwitchUpdate(boolean flag, Object value, Set identifiers, IdentifierSpec identifier, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.flag = flag;
        secondary = value;
        primary = identifiers;
        extra = identifier;
        this.modifier = modifier;
        changedOrIndex = changed;
        defaultsOrChanged = defaults;
    }

    /**
     * Kind 5, formField: the field goes in secondary and the identifier set in primary, the same
     * layout as the explicit-kind constructor.
     */
    public ComposableSwitchUpdate(boolean flag, FormField field, Modifier modifier, Set identifiers, IdentifierSpec identifier, int changed, int defaults) {
        kind = 5;
        this.flag = flag;
        secondary = field;
        this.modifier = modifier;
        primary = identifiers;
        extra = identifier;
        changedOrIndex = changed;
        defaultsOrChanged = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case rebuilds the argument list in its target's own parameter order, which differs
        // from the constructor's order; for example, kind 1 passes modifier first.
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Bit 0 is set on the stored mask before updateChangedFlags adjusts it for the
                    // rerun. A callee that checks bit 0, as CircularProgressIndicator does, then
                    // keeps the passed values of its defaulted parameters.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedOrIndex | 1);
                    Modifier modifier = this.modifier;
                    int defaults = this.defaultsOrChanged;
                    FieldList.fields((Set) primary, this.flag, (List) this.secondary, (IdentifierSpec) this.extra, modifier, composer, updateChangedFlags, defaults);
                    // Each branch returns Unit because Function2 must return an Object.
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedOrIndex | 1);
                    AdPlacementSpec spec = (AdPlacementSpec) this.secondary;
                    boolean flag = this.flag;
                    int defaults = this.defaultsOrChanged;
                    AdViewHelper.adImage(this.modifier, (com.bumptech.glide.AdViewPool) primary, spec, (ContentScaling) this.extra, flag, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Kind 2 takes its changed mask from defaultsOrChanged, since changedOrIndex
                    // holds the index, and its target takes no defaults mask.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaultsOrChanged | 1);
                    Modifier modifier = this.modifier;
                    Alignment alignment = (Alignment) this.extra;
                    KeyedItemUi.keyedItem(changedOrIndex, (String) primary, (ItemKey) this.secondary, this.flag, modifier, alignment, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedOrIndex | 1);
                    Set identifiers = (Set) primary;
                    Modifier modifier = this.modifier;
                    int defaults = this.defaultsOrChanged;
                    // Here secondary must be the ActionFunction given to the explicit-kind
                    // constructor.
                    AddressSectionUi.addressSection(this.flag, (ActionFunction) this.secondary, identifiers, (IdentifierSpec) this.extra, modifier, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedOrIndex | 1);
                    Modifier modifier = this.modifier;
                    int defaults = this.defaultsOrChanged;
                    // Same layout as kind 3, with secondary read as a SectionElement.
                    SectionElementUi.sectionElement(this.flag, (SectionElement) this.secondary, (Set) primary, (IdentifierSpec) this.extra, modifier, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedOrIndex | 1);
                    IdentifierSpec identifier = (IdentifierSpec) this.extra;
                    int defaults = this.defaultsOrChanged;
                    FormFieldUi.formField(this.flag, (FormField) this.secondary, this.modifier, (Set) primary, identifier, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedOrIndex | 1);
                    ComposableLambda content = (ComposableLambda) this.extra;
                    int defaults = this.defaultsOrChanged;
                    // itemSource takes modifier before flag, whereas textField takes flag right
                    // after its params.
                    ItemSourceUi.itemSource((DescribedParcelable) primary, (ItemSource) this.secondary, this.modifier, this.flag, content, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedOrIndex | 1);
                    ComposableLambda content = (ComposableLambda) this.extra;
                    int defaults = this.defaultsOrChanged;
                    // Also reached for any kind not matched above, not only 7.
                    CvcRecollectionTextField.textField(this.modifier, (SignUpParams) primary, this.flag, (Integer) this.secondary, content, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
