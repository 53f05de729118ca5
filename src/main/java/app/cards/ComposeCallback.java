/*
 * Packs the arguments of one composable call into a Function2 that the composition can call again
 * later with a Composer and an Integer. invoke uses the stored case number to pick one of fourteen
 * composables. It casts the two untyped fields to whatever types that composable takes. Every
 * branch passes the same adjusted flags and returns Unit.
 */
package app.cards;

import android.content.Context;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.content.PaymentDetails;
import app.content.PaymentDetailsKt;
import app.content.PaymentOption;
import app.content.PaymentOptionKt;
import app.content.PaymentState;
import app.content.PaymentStateKt;
import app.art.model.WallpaperPackItemModel;
import app.form2.CheckboxLabelKt;
import app.form2.CheckboxLabelState;
import app.form2.CvcFieldState;
import app.form2.CvcRecollectionTextField;
import app.form2.TextFieldData;
import app.lazy.items.WallpaperItemComponentKt;
import app.lazy.keys.ActionBoxKt;
import app.lazy.keys.ConsentScreen;
import app.lazy.keys.ConsentState;
import app.lazy.keys.ProcessingState;
import app.lazy.keys.ProcessingStateKt;
import app.permission.PermissionScreenKt;
import app.items.ContentItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.reaction.ReactionPreview;

public final class ComposeCallback implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 12 each name one composable; any other value falls
     * through to default, which renders PreviewLabel.
     */
    public final int caseIndex;
    /**
     * Despite the name, this holds whatever the chosen case casts it to: a Modifier, a Function0,
     * a ContentItem, a Context, a ComposableLambda, a TextFieldData or a CvcFieldState.
     */
    public final Object payload;
    /**
     * Also untyped: depending on the case it is a Function1, a payment model, a Function0, a
     * BoxScopeInstance, a state object, a WallpaperPackItemModel or a String.
     */
    public final Object callback;
    /**
     * Passed unchanged as the boolean argument of every target, though its position in the call
     * differs between cases.
     */
    public final boolean enabled;
    /**
     * Changed-flags bits recorded at construction. invoke never passes them raw: it sets bit 0 and
     * runs them through updateChangedFlags first.
     */
    public final int changedFlags;

    /**
     * Fixes the case to 8, so this form can only produce a CheckboxLabel call.
     */
    public ComposeCallback(Modifier payload, CheckboxLabelState callback, boolean enabled, int changedFlags) {
        this.caseIndex = 8;
        this.payload = payload;
        this.callback = callback;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    /**
     * Takes the case from the caller and stores the objects without checks. If that case casts a
     * field to another type, the ClassCastException surfaces only when invoke runs.
     */
    public ComposeCallback(Object callback, boolean enabled, Object payload, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.enabled = enabled;
        this.payload = payload;
        this.changedFlags = changedFlags;
    }

    /**
     * Typed for case 9, where DataTextField takes the TextFieldData first and the Function1 last.
     */
    public ComposeCallback(TextFieldData payload, boolean enabled, Function1 callback, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = payload;
        this.enabled = enabled;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * The boolean comes first here, matching cases 0 to 4 and 12, whose targets take the flag as
     * their first argument.
     */
    public ComposeCallback(boolean enabled, Object callback, Object payload, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.enabled = enabled;
        this.callback = callback;
        this.payload = payload;
        this.changedFlags = changedFlags;
    }

    /**
     * The Integer is touched only to force a null check. Each composable's own result is discarded
     * in favour of Unit.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        int i = this.caseIndex;
        Composer composer = (Composer) p0;
        Integer num = (Integer) p1;
        switch (i) {
            case 0:
                // Dereferences the Integer so that a null second argument throws
                // NullPointerException. Its value is never read, whether through getClass or
                // through intValue in cases 4, 9, 10 and default.
                num.getClass();
                // Sets the lowest bit before updateChangedFlags adjusts the value, so stored flags
                // 6 become 7 before the call; every case repeats this.
                int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CardSubscriptionBenefitsKt.BenefitToggle(this.enabled, (Function1) this.callback, (Modifier) this.payload, composer, updatedChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                num.getClass();
                int updatedChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PaymentOptionKt.PaymentOptionItem(this.enabled, (PaymentOption) this.callback, (Modifier) this.payload, composer, updatedChangedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                num.getClass();
                int updatedChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PaymentDetailsKt.PaymentDetailsItem(this.enabled, (PaymentDetails) this.callback, (Modifier) this.payload, composer, updatedChangedFlags3);
                return kotlin.Unit.INSTANCE;
            case 3:
                num.getClass();
                int updatedChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PaymentStateKt.PaymentStateItem(this.enabled, (PaymentState) this.callback, (Modifier) this.payload, composer, updatedChangedFlags4);
                return kotlin.Unit.INSTANCE;
            case 4:
                num.intValue();
                int updatedChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PermissionScreenKt.PermissionScreen(this.enabled, (Function0) this.callback, (Function0) this.payload, composer, updatedChangedFlags5);
                return kotlin.Unit.INSTANCE;
            case 5:
                num.getClass();
                int updatedChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ActionBoxKt.ActionBox((BoxScopeInstance) this.callback, this.enabled, (ContentItem) this.payload, composer, updatedChangedFlags6);
                return kotlin.Unit.INSTANCE;
            case 6:
                num.getClass();
                int updatedChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ProcessingStateKt.ProcessingContent((ProcessingState) this.callback, this.enabled, (ComposableLambda) this.payload, composer, updatedChangedFlags7);
                return kotlin.Unit.INSTANCE;
            case 7:
                num.getClass();
                int updatedChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ConsentScreen.ConsentContent((ConsentState) this.callback, this.enabled, (Context) this.payload, composer, updatedChangedFlags8);
                return kotlin.Unit.INSTANCE;
            case 8:
                num.getClass();
                int updatedChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CheckboxLabelKt.CheckboxLabel((Modifier) this.payload, (CheckboxLabelState) this.callback, this.enabled, composer, updatedChangedFlags9);
                return kotlin.Unit.INSTANCE;
            case 9:
                num.intValue();
                int updatedChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CvcRecollectionTextField.DataTextField((TextFieldData) this.payload, this.enabled, (Function1) this.callback, composer, updatedChangedFlags10);
                return kotlin.Unit.INSTANCE;
            case 10:
                num.intValue();
                int updatedChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CvcRecollectionTextField.StateTextField((CvcFieldState) this.payload, this.enabled, (Function1) this.callback, composer, updatedChangedFlags11);
                return kotlin.Unit.INSTANCE;
            case 11:
                num.getClass();
                int updatedChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                WallpaperItemComponentKt.WallpaperItem((WallpaperPackItemModel) this.callback, this.enabled, (Function0) this.payload, composer, updatedChangedFlags12);
                return kotlin.Unit.INSTANCE;
            case 12:
                num.getClass();
                int updatedChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ReactionPreview.PreviewContainer(this.enabled, (Function0) this.callback, (ComposableLambda) this.payload, composer, updatedChangedFlags13);
                return kotlin.Unit.INSTANCE;
            // Reached for case 13 and for any number outside 0 to 12, so an out-of-range case
            // still renders PreviewLabel and casts callback to String.
            default:
                num.intValue();
                int updatedChangedFlags14 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ReactionPreview.PreviewLabel((String) this.callback, this.enabled, (Function0) this.payload, composer, updatedChangedFlags14);
                return kotlin.Unit.INSTANCE;
        }
    }
}
