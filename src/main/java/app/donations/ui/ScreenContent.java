/*
 * Holds every argument of one DonationPriceContent call and replays it from invoke. invoke
 * forwards the eleven value fields unchanged, in declaration order, followed by the composer and
 * two changed bitmasks.
 */
package app.donations.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.executors.DonationTextStyles;
import kotlin.Unit;

public final class ScreenContent implements Function2 {

    public ScreenContent(
            final int id,
            final String title,
            final String subtitle,
            final DonationTextStyles icon,
            final String label,
            final List items,
            final List options,
            final float weight,
            final Function1 onSelect,
            final Function1 onDismiss,
            final Function0 onConfirm,
            final int flags,
            final int extraFlags
    ) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.label = label;
        this.items = items;
        this.options = options;
        this.weight = weight;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * The boxed int is unboxed and ignored; the bitmasks come from the fields. Only flags gets bit
     * 0 OR-ed in before updateChangedFlags, while extraFlags goes through updateChangedFlags as
     * stored. So flags 8 is updated as 9 but extraFlags 8 as 8.
     */
    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        DonationPriceScreen.DonationPriceContent(
                this.id,
                this.title,
                this.subtitle,
                this.icon,
                this.label,
                this.items,
                this.options,
                this.weight,
                this.onSelect,
                this.onDismiss,
                this.onConfirm,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.flags | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.extraFlags)
        );
        return Unit.INSTANCE;
    }

    public final int id;

    public final String title;

    public final String subtitle;

    /**
     * Despite the field name, the value is a DonationTextStyles, forwarded in the fourth position.
     */
    public final DonationTextStyles icon;

    public final String label;

    public final List items;

    public final List options;

    public final float weight;

    public final Function1 onSelect;

    public final Function1 onDismiss;

    public final Function0 onConfirm;

    /**
     * Changed bitmask, and the only one that receives the force bit in invoke.
     */
    public final int flags;

    /**
     * Second changed bitmask, passed through updateChangedFlags without the force bit.
     */
    public final int extraFlags;
}
