/*
 * Stores the arguments of one of four composable calls and replays that call when invoked with a
 * Composer and an int. The kind field picks the target: 0 is PaymentDialog.ShowDialog, 1 is
 * CardCategoryPacks, 2 is CardWallpaperPacks, and any other value is CardWatchfacePacks. Three
 * constructors fill the same eight fields, but which field holds which argument depends on the
 * constructor, and invoke casts each field back to the type its case expects.
 */
package app.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.art.model.WallpaperPackModel;
import app.lazy.items.CardCategoryPacksKt;
import app.lazy.items.CardWallpaperPacksKt;
import app.watchface.components.CardWatchfacePacksKt;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import watch.WatchFacePackModel;
import kotlin.Function;
import kotlin.Unit;

public final class ComposableAction
implements Function2 {
    /**
     * Fixed at 0 or 3 by the two typed constructors and taken from the caller by the general one.
     */
    public final int kind;
    public final Object argOne;
    public final Object argTwo;
    public final Object argThree;
    public final boolean enabled;
    public final Object callback;
    public final Function onClick;
    public final Function0 onDismiss;
    public final int changedFlags;

    /**
     * The argument order here matches cases 1 and 2, which read argOne as the Modifier, argTwo as
     * the String and argThree as an ArrayList or a WallpaperPackModel.
     */
    public ComposableAction(Modifier modifierObj, String stringArg, Object objArg, boolean boolArg, Function2 argParam, Function1 awardObj, Function0 orderObj, int changedFlags, int kind) {
        this.kind = kind;
        this.argOne = modifierObj;
        this.argTwo = stringArg;
        this.argThree = objArg;
        this.enabled = boolArg;
        this.callback = argParam;
        this.onClick = awardObj;
        this.onDismiss = orderObj;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind at 3, which reaches the default case; the Modifier goes into argTwo and the pack
     * model into argOne, the reverse of the general constructor, and that is how the default case
     * reads them.
     */
    public ComposableAction(Modifier modifier, WatchFacePackModel collectAsLazyPagingItems, List mixedComponentBuilder, boolean textInputModel, Function1 state, Function1 textInputModel2, Function0 textOutput, int changedFlagsParam) {
        this.kind = 3;
        this.argTwo = modifier;
        this.argOne = collectAsLazyPagingItems;
        this.argThree = mixedComponentBuilder;
        this.enabled = textInputModel;
        this.callback = state;
        this.onClick = textInputModel2;
        this.onDismiss = textOutput;
        this.changedFlags = changedFlagsParam;
    }

    /**
     * Fixes kind at 0; the four strings fill argTwo, argOne, argThree and callback, and case 0
     * reads them back in that order, so ShowDialog receives them as passed here, with the first
     * Function0 landing in onDismiss.
     */
    public ComposableAction(String string, String string2, String string3, String string4, boolean bl, Function0 paymentModel, Function0 actionCallback2, int n) {
        this.kind = 0;
        this.argTwo = string;
        this.argOne = string2;
        this.argThree = string3;
        this.callback = string4;
        this.enabled = bl;
        this.onDismiss = paymentModel;
        this.onClick = actionCallback2;
        this.changedFlags = n;
    }

    /**
     * p is only unboxed and never used, so it must be a non-null Integer; each case sets bit 0 of
     * a copy of changedFlags (4 becomes 5) before updateChangedFlags, and the result is always
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object c, Object p) {
        Composer c2;
        switch (this.kind) {
            case 0: {
                c2 = (Composer)c;
                ((Integer)p).intValue();
                int v0 = this.changedFlags | 1;
                PaymentDialog.ShowDialog((String)this.argTwo, (String)this.argOne, (String)this.argThree, (String)this.callback, (boolean)this.enabled, (Function0)this.onDismiss, (Function0)this.onClick, (Composer)c2, (int)RecomposeScopeImplKt.updateChangedFlags((int)v0));
                return Unit.INSTANCE;
            }
            case 1: {
                c2 = (Composer)c;
                ((Integer)p).intValue();
                int v1 = this.changedFlags | 1;
                CardCategoryPacksKt.CardCategoryPacks((Modifier)this.argOne, (String)this.argTwo, (ArrayList)this.argThree, (boolean)this.enabled, (Function2)this.callback, (Function1)this.onClick, (Function0)this.onDismiss, (Composer)c2, (int)RecomposeScopeImplKt.updateChangedFlags((int)v1));
                return Unit.INSTANCE;
            }
            case 2: {
                c2 = (Composer)c;
                ((Integer)p).intValue();
                int v2 = this.changedFlags | 1;
                CardWallpaperPacksKt.CardWallpaperPacks((Modifier)this.argOne, (String)this.argTwo, (WallpaperPackModel)this.argThree, (boolean)this.enabled, (Function2)this.callback, (Function1)this.onClick, (Function0)this.onDismiss, (Composer)c2, (int)RecomposeScopeImplKt.updateChangedFlags((int)v2));
                return Unit.INSTANCE;
            }
            // Any kind besides 0, 1 and 2 lands here, so in this case argThree must be a List and
            // callback a Function1 rather than a Function2.
            default: {
                c2 = (Composer)c;
                ((Integer)p).intValue();
                int v3 = this.changedFlags | 1;
                CardWatchfacePacksKt.CardWatchfacePacks((Modifier)this.argTwo, (WatchFacePackModel)this.argOne, (List)this.argThree, (boolean)this.enabled, (Function1)this.callback, (Function1)this.onClick, (Function0)this.onDismiss, (Composer)c2, (int)RecomposeScopeImplKt.updateChangedFlags((int)v3));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
