/*
 * Captures the arguments of one of three composable calls and runs that call when invoked with a
 * Composer and a changed mask. The selector b picks the target: 0 forwards to NavHostKt.l, 1 to
 * PaymentMethodSectionKt.PaymentMethodSection, and any other value to
 * ShapedSurfaceKt.ShapedSurface. The generic Object fields are cast back at invoke time, so the
 * objects stored in each instance must match the types its selector expects.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;

import com.samsung.sree.db.DatabaseProvider;

import kotlin.jvm.functions.Function1;

import app.lazy.keys.PaymentFormState;
import app.lazy.keys.PaymentMethodSectionKt;
import app.lazy.keys.PaymentMethodSectionState;

import nq.BorderSet;
import nq.ColorSet;
import nq.ElevationSet;
import nq.GlowSet;
import nq.ScaleSet;
import nq.ShapeSet;
import nq.ShapedSurfaceKt;

import app.form2.FullNameField;

import kotlin.Function;
import kotlin.Unit;

public final class k implements kotlin.jvm.functions.Function2 {
    public final int b;
    public final Object g;
    public final Object h;
    public final Object i;
    /**
     * Int slot whose meaning depends on b: an index when b = 1, but the changed mask for the other
     * cases.
     */
    public final int c;
    public final Object d;
    public final Object j;
    public final Object k;
    public final Object e;
    public final Object l;
    /**
     * Second int slot: the changed mask when b = 1, and an extra int passed through unchanged for
     * b = 0 and the default case.
     */
    public final int f;

    /**
     * Always sets b to 1, placing the parameters so that case 1 of invoke reads them back in the
     * order PaymentMethodSection takes.
     */
    public k(DatabaseProvider database, PaymentMethodSectionState sectionState, PaymentFormState formState, int index,
            Function1 onSelect, MutableState firstState, MutableState secondState, Function1 onChange,
            FullNameField nameField, int changed) {
        this.b = 1;
        this.g = database;
        this.h = sectionState;
        this.i = formState;
        this.c = index;
        this.d = onSelect;
        this.j = firstState;
        this.k = secondState;
        this.e = onChange;
        this.l = nameField;
        this.f = changed;
    }

    /**
     * Constructor with a selector chosen by the caller. Its slot order differs from the payment
     * constructor: fourth is stored in j, fifth in d, sixth in e and seventh in k.
     */
    public k(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh,
            Function content, int flags, int extraFlags, int classId) {
        this.b = classId;
        this.g = first;
        this.h = second;
        this.i = third;
        this.j = fourth;
        this.d = fifth;
        this.e = sixth;
        this.k = seventh;
        this.l = content;
        this.c = flags;
        this.f = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.b) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // Forwards the incoming mask as given, together with c and f, instead of
                // rebuilding flags from a stored mask.
                return NavHostKt.l((NavHostController) this.g, (NavGraph) this.h, (Modifier) this.i,
                        (Alignment) this.j, (Function1) this.d, (Function1) this.e, (Function1) this.k,
                        (Function1) this.l, this.c, this.f, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Flags come from f here, with bit 0 set by the OR; for example f = 4 becomes 5
                // before updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f | 1);
                PaymentFormState formState = (PaymentFormState) this.i;
                Function1 onChange = (Function1) this.e;
                FullNameField fullNameField = (FullNameField) this.l;
                PaymentMethodSectionKt.PaymentMethodSection((DatabaseProvider) this.g,
                        (PaymentMethodSectionState) this.h, formState, this.c, (Function1) this.d,
                        (MutableState) this.j, (MutableState) this.k, onChange, fullNameField, composer,
                        updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Here c, not f, is the mask that gets bit 0 set, while f goes through untouched
                // as the last argument. For the casts to succeed, j must hold a Float (or null)
                // and l a ComposableLambda.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                ComposableLambda content = (ComposableLambda) this.l;
                ShapedSurfaceKt.ShapedSurface((ShapeSet) this.g, (ColorSet) this.h, (BorderSet) this.i,
                        (Float) this.j, (ElevationSet) this.d, (GlowSet) this.e, (ScaleSet) this.k, content, composer,
                        updateChangedFlags, this.f);
                return Unit.INSTANCE;
            }
        }
    }
}
