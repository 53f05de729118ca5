/*
 * Holds the arguments of one of several composable calls so the Compose runtime can restart it:
 * invoke(composer, changed) casts the three Object slots back to the types each call expects and
 * calls it again with the same values. caseIndex picks the call. The constructors fill the slots
 * in a fixed order that the matching case reads back, so what a slot means depends on the case.
 * Cases 0, 3, 4, 5, 7 and the default pass one stored int through updateChangedFlags with bit 0
 * set. Cases 1, 2 and 6 hand both stored ints and the incoming changed value on unchanged.
 */
package app.donations.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.media3.common.Player;
import androidx.media3.ui.compose.buttons.RepeatButtonKt;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import actionrow.ActionRowItem;
import actionrow.ActionRowKt;

import app.lazy.keys.KeyImageKt;
import app.lazy.keys.KeyLabelKt;
import app.text.TextBlockKt;
import app.wallpaper.ui.PackDetailsScreensKt;

import kotlin.Unit;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Recomposition callback shared by several composables; {@code caseIndex} selects which one is restarted. */
public final class ComposeWrapper implements Function2 {
    /**
     * Values 0 to 7 each select a case; any other value falls to the default branch, which
     * restarts TextBlock.
     */
    public final int caseIndex;
    /**
     * In cases 3, 5 and the default this is the changed mask given to updateChangedFlags. In cases
     * 0, 4 and 7 it is the first argument of the restarted call.
     */
    public final int count;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * In cases 0, 4 and 7 this is the mask passed through updateChangedFlags; in cases 3, 5 and
     * the default it is passed last, after the updated mask.
     */
    public final int changedBits;

    /**
     * Fills the same slots as the constructor that takes count as its fourth parameter; only where
     * count sits in the parameter list differs.
     */
    public ComposeWrapper(int count, Object first, Object second, Object third, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.count = count;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedBits = changedBits;
    }

    /**
     * Fixes caseIndex to 1 and stores onEvent in second and the lifecycle owner in third, the
     * slots case 1 casts them from; swapping them would make those casts fail.
     */
    public ComposeWrapper(Lifecycle.Event event, LifecycleOwner lifecycleOwner, Function0 onEvent, int count, int changedBits) {
        this.caseIndex = 1;
        this.first = event;
        this.third = lifecycleOwner;
        this.second = onEvent;
        this.count = count;
        this.changedBits = changedBits;
    }

    public ComposeWrapper(Object first, Object second, Object third, int count, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.count = count;
        this.changedBits = changedBits;
    }

    /**
     * Fixes caseIndex to 7; second holds the content lambda and third the handler, matching the
     * casts in case 7.
     */
    public ComposeWrapper(StateFlow packListFlow, int count, Function2 content, Function1 handler, int changedBits) {
        this.caseIndex = 7;
        this.first = packListFlow;
        this.count = count;
        this.second = content;
        this.third = handler;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        // Every branch that restarts a composable returns this; cases 1, 2 and 6 instead return
        // whatever their call returns.
        Unit unit = Unit.INSTANCE;
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                // The incoming changed value is only unboxed and then ignored. The stored mask
                // with bit 0 set is what updateChangedFlags receives, e.g. 0b100 becomes 0b101.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                String text = (String) this.first;
                Function0 firstAction = (Function0) this.second;
                Function0 secondAction = (Function0) this.third;
                // count goes first here, ahead of the text and both actions.
                ThanksForUpiDonationScreenKt.ThanksForUpiDonation(this.count, text, firstAction, secondAction, composer, updateChangedFlags);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                int intValue = (Integer) changed;
                int count = this.count;
                int changedBits = this.changedBits;
                // Both stored ints and the incoming changed value are passed through as they are,
                // with no flag update in this case.
                return LifecycleEffectKt.i((Lifecycle.Event) this.first, (LifecycleOwner) this.third, (Function0) this.second, count, changedBits, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                int intValue = (Integer) changed;
                int count = this.count;
                int changedBits = this.changedBits;
                return NavHostKt.v((NavHostController) this.first, (NavGraph) this.second, (Modifier) this.third, count, changedBits, composer, intValue);
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                // Here count, not changedBits, is the mask that gets bit 0 set; changedBits is
                // passed after it as the last argument.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                ActionRowItem actionRowItem = (ActionRowItem) this.first;
                Function0 actionCallback = (Function0) this.second;
                Modifier modifier = (Modifier) this.third;
                int changedBits = this.changedBits;
                ActionRowKt.ActionRow(actionRowItem, actionCallback, modifier, composer, updateChangedFlags, changedBits);
                return unit;
            }
            case 4: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ColorFilter colorFilter = (ColorFilter) this.first;
                Alignment alignment = (Alignment) this.second;
                Modifier modifier = (Modifier) this.third;
                // Same pattern as case 0: changedBits is the updated mask and count leads the
                // argument list.
                KeyImageKt.KeyImage(this.count, colorFilter, alignment, modifier, composer, updateChangedFlags);
                return unit;
            }
            case 5: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                // As in case 3, count is the mask and changedBits is the trailing argument.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                String label = (String) this.first;
                String secondLabel = (String) this.second;
                Modifier modifier = (Modifier) this.third;
                int changedBits = this.changedBits;
                KeyLabelKt.KeyLabel(label, secondLabel, modifier, composer, updateChangedFlags, changedBits);
                return unit;
            }
            case 6: {
                Composer composer = (Composer) composerObject;
                int intValue = (Integer) changed;
                int count = this.count;
                int changedBits = this.changedBits;
                // Same pass-through as cases 1 and 2; the list and the three-argument function
                // come from the second and third slots.
                return RepeatButtonKt.a((Player) this.first, (List) this.second, (Function3) this.third, count, changedBits, composer, intValue);
            }
            case 7: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                StateFlow packListFlow = (StateFlow) this.first;
                Function2 composableContent = (Function2) this.second;
                Function1 handler = (Function1) this.third;
                // count is passed second, between the state flow and the content lambda.
                PackDetailsScreensKt.collectionDetailsScreen(packListFlow, this.count, composableContent, handler, composer, updateChangedFlags);
                return unit;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                // Reached for any caseIndex outside 0 to 7; count again serves as the mask.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                Modifier modifier = (Modifier) this.first;
                List list = (List) this.second;
                Function1 handler = (Function1) this.third;
                TextBlockKt.TextBlock(modifier, list, handler, composer, updateChangedFlags, this.changedBits);
                return unit;
            }
        }
    }
}
