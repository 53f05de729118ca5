/*
 * Bundles one stored argument, a stored changed mask and a selector so that one Function2 class
 * can call any of twenty-one composables with a Composer. All three fields are final, so each
 * instance keeps its selector b for life. On invoke, b picks the composable, d is cast to that
 * composable's parameter type and c_3 supplies the changed bits. The object in d must therefore
 * match the type expected by the case that b selects, or the cast throws ClassCastException.
 */
package androidx.navigation.compose;

import app.ui.ResultState;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.google.android.gms.internal.ads.pn0;

import app.ui.compose.PaneHostKt;
import app.ui.compose.PaneNavigator;

import fp.CoverBlock;
import fp.CoverBlockItem;

import hn.AssetDeleter;
import hn.DonationRepository;

import impact.video.ImpactVideosScreenKt;

import java.util.List;

import kl.IntPairHolder;

import kotlin.jvm.functions.Function1;

import app.lazy.keys.SubscriptionScreenKt;

import app.ui3.AdItemKt;

import ol.IntPairRowKt;

import rm.AdResult;

import ro.AutocompleteErrorEvent;
import ro.SubscribeCardData;
import ro.ColorWhite;

import app.payment2.DetailScreenKt;

import tr.DetailState;

import vm.AssetScreenKt;

import wm.ImageItem;

import kotlin.Unit;

import app.video.VideoItem;

import op.PaymentViewModel;

import reactions.ui.ReactionRowKt;

import app.signup.SignUpForm;
import app.signup.SignUpState;

import donations.ui.ComposeScreens;

import zm.ReactionPreview;
import zm.ReactionSummary;

import ym.ScreenModel;

/* Calls one of several composables with the stored argument; b selects which one. */
public final class c implements kotlin.jvm.functions.Function2 {
    /**
     * Selector read by invoke: values 0 to 19 pick a specific case, and any other value, for
     * example 20 or -1, falls to the default case (ReactionSummaryScreen).
     */
    public final int b;
    /**
     * Single argument passed to the chosen composable; its runtime type must fit the cast in that
     * case, for example a CoverBlock when b is 4.
     */
    public final Object d;
    /**
     * Changed mask captured at construction; cases 1 and up build the forwarded flags from it
     * rather than from the mask passed to invoke.
     */
    public final int c_3;

    /**
     * Parameter order differs from field order: classId comes last but is stored in b, so callers
     * pass (argument, mask, selector).
     */
    public c(Object target, int changed, int classId) {
        this.b = classId;
        this.d = target;
        this.c_3 = changed;
    }

    /**
     * Casts the two arguments to Composer and Integer, where a null Integer throws on unboxing,
     * and switches on b. Every case except 0 returns Unit.INSTANCE, while case 0 returns whatever
     * DialogHostKt.b returns.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.b;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        switch (classId) {
            case 0: {
                // Only case 0 forwards the incoming mask as given, next to the stored c_3, instead
                // of rebuilding flags from c_3 alone.
                int intValue = num.intValue();
                return DialogHostKt.b((DialogNavigator) this.d, this.c_3, composer, intValue);
            }
            case 1: {
                num.intValue();
                // ORing in 1 sets bit 0 of the stored mask before updateChangedFlags adjusts it:
                // c_3 = 6 becomes 7 before the call, and c_3 = 7 stays 7, so the bit is set
                // whatever was stored. Every later case repeats this same step.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1);
                PaneHostKt.PaneHost((PaneNavigator) this.d, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1);
                PaneHostKt.PaneBackHandler((Function1) this.d, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1);
                // The List cast is raw, so element types are not checked here; a wrong element
                // type only surfaces inside EmojiRow.
                ReactionRowKt.EmojiRow((List) this.d, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1);
                CoverBlockItem.Item((CoverBlock) this.d, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1);
                ImpactVideosScreenKt.VideoBackground((VideoItem) this.d, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1);
                // Cases 6, 7 and 8 all call into SubscriptionScreenKt and differ only in which
                // parameter type d is cast to.
                SubscriptionScreenKt.AutocompleteError((AutocompleteErrorEvent) this.d, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1);
                SubscriptionScreenKt.PaymentSection((PaymentViewModel) this.d, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1);
                SubscriptionScreenKt.SubscribeCard((SubscribeCardData) this.d, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1);
                AdItemKt.AdItem((pn0) this.d, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1);
                IntPairRowKt.IntPairRow((IntPairHolder) this.d, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1);
                // Cases 11 and 12 both target AdResult; b alone separates ColorContent, which
                // takes a ColorWhite, from ResultContent, which takes a ResultState.
                AdResult.ColorContent((ColorWhite) this.d, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1);
                AdResult.ResultContent((ResultState) this.d, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1);
                DetailScreenKt.DetailScreen((DetailState) this.d, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1);
                AssetScreenKt.AssetDeleteDialog((AssetDeleter) this.d, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 15: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1);
                com.bumptech.glide.LoadStates.f((ImageItem) this.d, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 16: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1);
                // Cases 16 and 17 both target SignUpForm; in case 17 d is a ColumnScope, so the
                // stored object is a layout scope rather than a state object.
                SignUpForm.SignUpFields((SignUpState) this.d, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 17: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1);
                SignUpForm.SignUpFooter((ColumnScope) this.d, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 18: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1);
                ComposeScreens.ScreenContent((ScreenModel) this.d, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 19: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1);
                ReactionPreview.DonationReactions((DonationRepository) this.d, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Catch-all: any b outside 0 to 19 lands here, so an out-of-range selector still calls
            // ReactionSummaryScreen rather than failing, as long as d is a ReactionSummary.
            default: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c_3 | 1);
                ComposeScreens.ReactionSummaryScreen((ReactionSummary) this.d, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
