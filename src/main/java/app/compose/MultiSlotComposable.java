/*
 * Defers one of twelve composable calls so it can be handed on as a Function2 and run later with a
 * Composer. A constructor records the target in selector, the flag word in changedBits, and the
 * arguments in enabled plus four untyped slots. invoke switches on selector, unboxes the Integer
 * second argument without using it, sets the low bit of changedBits, converts it with
 * updateChangedFlags, casts each slot to the type its target takes, and makes the call. Slot
 * meaning differs from branch to branch, so a constructor and its branch must agree on layout.
 */
package app.compose;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import app.ui.compose2.SwitchRow;
import app.video.VideoItem;
import app.content.AutocompleteLambdaContent;
import app.content.CollectionSourceObserver;
import app.content.DetailRecord;
import app.content.LongListHolder;
import app.focus.ToggleBar;
import app.form2.ActionFunction;
import com.stripe.android.uicore.elements.IdentifierSpec;
import app.form2.FormContext;
import app.form2.FormSection;
import app.form2.FormSpec;
import app.lazy.keys.SelectableItem;
import app.lazy.keys.ShowState;
import app.ui3.LabeledField;
import impact.video.ImpactVideosScreenKt;
import impact.video.ImpactVideosViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.state.ContentState;
import app.panel.PanelContent;
import app.panel.PanelState;
import app.appearance.ColorWhite;
import app.appearance.EmbeddedAppearance;
import kotlin.Unit;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class MultiSlotComposable implements Function2 {
    // Chooses which composable invoke() renders.
    public final int selector;
    /**
     * Untyped so one class can carry every target's arguments. A slot holding the wrong type for
     * the chosen branch fails with a ClassCastException only when invoke runs.
     */
    public final Object first;
    public final boolean enabled;
    public final Object fourth;
    public final Object second;
    public final Object third;
    public final int changedBits;

    /**
     * Fixed to selector 10. Arguments are not stored in parameter order but where case 10 reads
     * them: panelState in first, modifier in second, strengthLevel in third, callback in fourth.
     */
    public MultiSlotComposable(int changed, Modifier modifier, Function0 actionCallback2, PanelState panelState, ColorWhite strengthLevel, boolean enabled) {
        this.selector = 10;
        this.first = panelState;
        this.enabled = enabled;
        this.fourth = actionCallback2;
        this.second = modifier;
        this.third = strengthLevel;
        this.changedBits = changed;
    }

    /**
     * Fixed to selector 4; stored positionally, matching the order VideoPlayerContent takes them.
     */
    public MultiSlotComposable(Modifier modifier, ExoPlayer exoPlayer, VideoItem videoItem, ImpactVideosViewModel impactVideosViewModel, boolean enabled, int changed) {
        this.selector = 4;
        this.first = modifier;
        this.second = exoPlayer;
        this.third = videoItem;
        this.fourth = impactVideosViewModel;
        this.enabled = enabled;
        this.changedBits = changed;
    }

    /**
     * Fixed to selector 2; modifier goes to third and the callback to fourth, because case 2 reads
     * them there.
     */
    public MultiSlotComposable(ContentState playerState, CardStatsHost tripListener, Function0 onCategoryClick, Modifier modifier, boolean enabled, int changed) {
        this.selector = 2;
        this.first = playerState;
        this.second = tripListener;
        this.fourth = onCategoryClick;
        this.third = modifier;
        this.enabled = enabled;
        this.changedBits = changed;
    }

    /**
     * Generic form: kind picks the branch, and the four Object arguments land in first through
     * fourth in parameter order, whatever their names suggest. What each must hold is set by that
     * branch's casts.
     */
    public MultiSlotComposable(Object appearance, Object onPress, boolean enabled, Object onLongPress, Object onCheckedChange, int changed, int kind) {
        this.selector = kind;
        this.first = appearance;
        this.second = onPress;
        this.enabled = enabled;
        this.third = onLongPress;
        this.fourth = onCheckedChange;
        this.changedBits = changed;
    }

    /**
     * Fills the slots the same way as the previous constructor. It differs only in parameter order
     * and in typing the first slot as a String, which matches branches that cast first to String,
     * such as 0, 3, 8 and the default.
     */
    public MultiSlotComposable(String fullText, boolean enabled, Object onFullTextClick, Object brushOpacity, Object modifier, int changed, int kind) {
        this.selector = kind;
        this.first = fullText;
        this.enabled = enabled;
        this.second = onFullTextClick;
        this.third = brushOpacity;
        this.fourth = modifier;
        this.changedBits = changed;
    }

    /**
     * Same slot filling again, with enabled taken first. Any kind is accepted, with no check that
     * it matches a branch whose casts fit.
     */
    public MultiSlotComposable(boolean enabled, Object appearance, Object action, Object transition, Object onAction, int changed, int kind) {
        this.selector = kind;
        this.enabled = enabled;
        this.first = appearance;
        this.second = action;
        this.third = transition;
        this.fourth = onAction;
        this.changedBits = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // OR-ing in 1 sets the lowest bit, which forces the re-run composable to execute
                // rather than skip; for example, changedBits 4 gives 5 before conversion. Every
                // branch repeats this step.
                int flags = this.changedBits | 1;
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
                // Kind 0 expects Strings in first and second, a ClickHandler in third and a
                // Function0 in fourth.
                BaseSubscribeFragment.LabeledAction((String) this.first, this.enabled, (String) this.second, (ClickHandler) this.third, (Function0) this.fourth, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int flags2 = this.changedBits | 1;
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags2);
                // Kind 1 expects an ActionFunction in first, an IdentifierSpec in second, a
                // FormContext in third and a Modifier in fourth.
                FormContext formContext = (FormContext) this.third;
                Modifier modifier = (Modifier) this.fourth;
                BaseSubscribeFragment.ActionField(this.enabled, (ActionFunction) this.first, (IdentifierSpec) this.second, formContext, modifier, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int flags3 = this.changedBits | 1;
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(flags3);
                Modifier modifier2 = (Modifier) this.third;
                boolean isEnabled = this.enabled;
                // enabled is passed after the modifier here, unlike most branches, where it comes
                // early.
                BaseSubscribeFragment.ContentCard((ContentState) this.first, (CardStatsHost) this.second, (Function0) this.fourth, modifier2, isEnabled, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int flags4 = this.changedBits | 1;
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(flags4);
                // Kind 3 expects a String in first, a Function1 in second, a Modifier in third and
                // CheckboxColors in fourth.
                String label = (String) this.first;
                Modifier modifier3 = (Modifier) this.third;
                CheckboxColors checkboxColors = (CheckboxColors) this.fourth;
                SwitchRow.LabeledCheckbox(label, this.enabled, (Function1) this.second, modifier3, checkboxColors, composer4, iUpdateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int flags5 = this.changedBits | 1;
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(flags5);
                // Slots are read in plain order, matching the fixed video constructor.
                ImpactVideosScreenKt.VideoPlayerContent((Modifier) this.first, (ExoPlayer) this.second, (VideoItem) this.third, (ImpactVideosViewModel) this.fourth, this.enabled, composer5, iUpdateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int flags6 = this.changedBits | 1;
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(flags6);
                // Kind 5 expects a LongListHolder in first, a Set in second, an IdentifierSpec in
                // third and a Modifier in fourth. The Set is a raw type, so its element type is
                // not checked here.
                Set set = (Set) this.second;
                IdentifierSpec fieldIdentifier = (IdentifierSpec) this.third;
                Modifier modifier4 = (Modifier) this.fourth;
                CollectionSourceObserver.SelectionList(this.enabled, (LongListHolder) this.first, set, fieldIdentifier, modifier4, composer6, iUpdateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int flags7 = this.changedBits | 1;
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(flags7);
                IdentifierSpec fieldIdentifier2 = (IdentifierSpec) this.third;
                Modifier modifier5 = (Modifier) this.fourth;
                // Same layout as kind 5, with an AutocompleteLambdaContent in first.
                DetailRecord.AutocompleteList(this.enabled, (AutocompleteLambdaContent) this.first, (Set) this.second, fieldIdentifier2, modifier5, composer7, iUpdateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int flags8 = this.changedBits | 1;
                int iUpdateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(flags8);
                // Kind 7 expects a Modifier in first, a ShowState in second, a Function1 in third
                // and a MutableInteractionSource in fourth.
                ShowState showState = (ShowState) this.second;
                Function1 function1 = (Function1) this.third;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.fourth;
                SelectableItem.SelectableRow((Modifier) this.first, showState, this.enabled, function1, mutableInteractionSource, composer8, iUpdateChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int flags9 = this.changedBits | 1;
                int iUpdateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(flags9);
                // Kind 8 expects Strings in first, second and third and an EmbeddedAppearance in
                // fourth; enabled sits between the second and third strings in the call.
                LabeledField.LabeledText((String) this.first, (String) this.second, this.enabled, (String) this.third, (EmbeddedAppearance) this.fourth, composer9, iUpdateChangedFlags9);
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int flags10 = this.changedBits | 1;
                int iUpdateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(flags10);
                // Kind 9 repeats the kind 5 layout, with a FormSpec in first.
                Set set2 = (Set) this.second;
                IdentifierSpec fieldIdentifier3 = (IdentifierSpec) this.third;
                Modifier modifier6 = (Modifier) this.fourth;
                FormSection.SectionFields(this.enabled, (FormSpec) this.first, set2, fieldIdentifier3, modifier6, composer10, iUpdateChangedFlags10);
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int flags11 = this.changedBits | 1;
                int iUpdateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(flags11);
                // Reads the slots in the order the selector-10 constructor filled them, not first
                // to fourth.
                PanelState panelState = (PanelState) this.first;
                Function0 actionCallback2 = (Function0) this.fourth;
                Modifier modifier7 = (Modifier) this.second;
                ColorWhite strengthLevel = (ColorWhite) this.third;
                PanelContent.Panel(panelState, this.enabled, actionCallback2, modifier7, strengthLevel, composer11, iUpdateChangedFlags11);
                return Unit.INSTANCE;
            // Any selector not matched above, including negative values or values above 10, lands
            // here. The slots must then be two Strings, a Modifier and a Function0.
            default:
                Composer composer12 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int flags12 = this.changedBits | 1;
                int iUpdateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(flags12);
                String title = (String) this.first;
                String subtitle = (String) this.second;
                Modifier modifier8 = (Modifier) this.third;
                Function0 toggleCallback = (Function0) this.fourth;
                ToggleBar.ToggleRow(this.enabled, title, subtitle, modifier8, toggleCallback, composer12, iUpdateChangedFlags12);
                return Unit.INSTANCE;
        }
    }
}
