/*
 * Re-invokes one of three PaymentMethodSectionViews composables for a stored PaymentMethodSection:
 * kind 0 selects SectionTitle, 1 selects SectionBody and any other value selects SectionFooter.
 * Each call gets the Composer from the first argument and the stored mask with bit 0 set.
 */
package app.lazy.keys;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class ComposableRouter implements Function2 {
    public final int kind;
    public final PaymentMethodSection theme;
	public final int flags;

	public ComposableRouter ( PaymentMethodSection theme, int flags, int kind ) {
		this.kind = kind;
		this.theme = theme;
		this.flags = flags;
	}

	@Override
	public final Object invoke ( Object p1, Object p2 ) {
		int kind = this.kind;
		Composer composer = (Composer)p1;
		((Integer)p2).getClass();
		switch ( kind ) {
			case 0: {
				int changed1 = RecomposeScopeImplKt.updateChangedFlags( flags | 1 );
				PaymentMethodSectionViews.SectionTitle( theme, composer, changed1 );
				break;
			}
			case 1: {
				int changed1 = RecomposeScopeImplKt.updateChangedFlags( flags | 1 );
				PaymentMethodSectionViews.SectionBody( theme, composer, changed1 );
				break;
			}
			default: {
				int changed1 = RecomposeScopeImplKt.updateChangedFlags( flags | 1 );
				PaymentMethodSectionViews.SectionFooter( theme, composer, changed1 );
				break;
			}
		}
		// Every branch breaks out of the switch, so all three paths return Unit here.
		return kotlin.Unit.INSTANCE;
	}
}
