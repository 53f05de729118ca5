/*
 * Calls one of ten composables again when Compose calls it with a composer, chosen by kind: 0 to
 * 8, plus a default for every other value. The constructors fill the same slots in different
 * orders. arg1, arg2 and arg3 hold the object arguments, enabled holds the one boolean, and flags
 * holds the saved change flags. invoke casts each slot back to the type its target expects, so a
 * slot filled for the wrong kind throws ClassCastException only when invoked.
 */
package impact.video;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import app.art.model.WallpaperPackModel;
import app.autocomplete.AutocompleteErrorEvent;
import app.autocomplete.ByteArrayIntHolder;
import app.autocomplete.BytesHolder;
import app.content.ImpressionItem;
import app.content.ImpressionRecord;
import app.core3.ChallengeState;
import app.core3.IntentChallengeContent;
import com.stripe.android.uicore.elements.IdentifierSpec;
import app.form2.FormContent;
import app.form2.FormState;
import app.lazy.items.WallpaperPackComponentKt;
import app.lists.model.LongListHolder;
import app.lists.ui.ListContent;
import app.signup.SignUpForm;
import app.signup.SignUpState;
import app.ui3.CollectionSourceObserver;
import app.ui3.ToggleMode;
import app.video.VideoItem;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import payment.EmptyEvent;

// Restart lambda shared by several composables, selected by kind.
public final class ScreenComposable implements Function2 {
    /**
     * Picks the target in invoke. Values 0 to 8 each name one composable, and any other value
     * falls to SignUpForm.Content.
     */
    public final int kind;
    /**
     * Its type depends on kind: a Modifier for kinds 0, 1, 5 and 7, a Function0 for kinds 2, 3 and
     * the default, a Function1 for 4, an AutocompleteErrorEvent for 6 and a String for 8.
     */
    public final Object arg1;
    /**
     * The one boolean every target takes. Where it sits in the target's parameter list differs by
     * kind.
     */
    public final boolean enabled;
    /**
     * The main subject of the call, such as the VideoItem for kind 0, the ChallengeState for kind
     * 2 or a String for kind 7.
     */
    public final Object arg2;
    /**
     * The trailing object argument: the view model for kind 0, an IdentifierSpec for kind 1, an
     * EmptyEvent for kind 4, a SoftwareKeyboardController for the default, and a callback for the
     * rest.
     */
    public final Object arg3;
    /**
     * The change flags saved at the original call. invoke or-s in 1 each time, so the stored value
     * itself never changes.
     */
    public final int flags;

    /**
     * arg3 is typed as Function here, so this form only fits kinds whose third slot holds a
     * function value. kind is passed in.
     */
    public ScreenComposable(Object arg2, Object arg1, boolean enabled, Function arg3, int flags, int kind) {
        this.kind = kind;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.enabled = enabled;
        this.arg3 = arg3;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // flags | 1 sets the force bit so the target recomposes on this restart.
                // updateChangedFlags adjusts the other saved bits. Every case repeats this step.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ImpactVideosScreenKt.VideoPlayer((VideoItem) this.arg2, this.enabled, (Modifier) this.arg1, (ImpactVideosViewModel) this.arg3, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 1 passes enabled first, ahead of the item, and the Modifier last.
                ImpressionRecord.Content(this.enabled, (ImpressionItem) this.arg2, (IdentifierSpec) this.arg3, (Modifier) this.arg1, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                IntentChallengeContent.Content((ChallengeState) this.arg2, this.enabled, (Function0) this.arg1, (Function1) this.arg3, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Both callbacks for kind 3 must be Function0, one taken from arg1 and one from
                // arg3.
                CollectionSourceObserver.Content(this.enabled, (ToggleMode) this.arg2, (Function0) this.arg1, (Function0) this.arg3, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 4 puts enabled last among the arguments.
                ListContent.Content((LongListHolder) this.arg2, (Function1) this.arg1, (EmptyEvent) this.arg3, this.enabled, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                FormContent.Content((FormState) this.arg2, (Modifier) this.arg1, this.enabled, (Function0) this.arg3, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) p1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // arg2 must be a BoxScopeInstance for this kind.
                BytesHolder.Content((BoxScopeInstance) this.arg2, (AutocompleteErrorEvent) this.arg1, this.enabled, (Function0) this.arg3, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) p1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 7 passes arg1 first and reads its String from arg2.
                ByteArrayIntHolder.Content((Modifier) this.arg1, this.enabled, (String) this.arg2, (Function0) this.arg3, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) p1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // arg3 must be a Function2 here, not the Function0 most other kinds take.
                WallpaperPackComponentKt.WallpaperPackComponent((WallpaperPackModel) this.arg2, (String) this.arg1, this.enabled, (Function2) this.arg3, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Reached for every kind outside 0 to 8, not only 9.
                SignUpForm.Content(this.enabled, (SignUpState) this.arg2, (Function0) this.arg1, (SoftwareKeyboardController) this.arg3, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fills the same slots with enabled given second. arg3 may be any object here, such as the
     * view model that kind 0 needs.
     */
    public ScreenComposable(Object arg2, boolean enabled, Object arg1, Object arg3, int flags, int kind) {
        this.kind = kind;
        this.arg2 = arg2;
        this.enabled = enabled;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.flags = flags;
    }

    /**
     * Fixes kind at 1 and puts each parameter in the slot that case 1 reads.
     */
    public ScreenComposable(boolean z, ImpressionItem impressionItem, IdentifierSpec fieldIdentifier, Modifier modifier, int flags) {
        this.kind = 1;
        this.enabled = z;
        this.arg2 = impressionItem;
        this.arg3 = fieldIdentifier;
        this.arg1 = modifier;
        this.flags = flags;
    }

    /**
     * The callback always goes into arg1, matching the Function0 that kinds 2, 3 and the default
     * read from that slot.
     */
    public ScreenComposable(boolean z, Object arg2, Function0 callback, Object arg3, int flags, int kind) {
        this.kind = kind;
        this.enabled = z;
        this.arg2 = arg2;
        this.arg1 = callback;
        this.arg3 = arg3;
        this.flags = flags;
    }

    /**
     * Fixes kind at 7. The String goes into arg2 and the callback into arg3, the slots case 7
     * reads.
     */
    public ScreenComposable(Modifier modifier, boolean z, String str, Function0 callback, int flags) {
        this.kind = 7;
        this.arg1 = modifier;
        this.enabled = z;
        this.arg2 = str;
        this.arg3 = callback;
        this.flags = flags;
    }

    /**
     * Fixes kind at 4. The holder goes into arg2, the function into arg1 and the event into arg3,
     * as case 4 expects.
     */
    public ScreenComposable(LongListHolder longListHolder, Function1 function1, EmptyEvent emptyEvent, boolean z, int flags) {
        this.kind = 4;
        this.arg2 = longListHolder;
        this.arg1 = function1;
        this.arg3 = emptyEvent;
        this.enabled = z;
        this.flags = flags;
    }
}
