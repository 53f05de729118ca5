/*
 * Fills an array indexed by LayoutMode ordinal, mapping PrimaryButtonAnchored to 1 and FullPage to
 * 2; any other constant keeps the default 0.
 */
package app.lazy.keys;

import app.layout.LayoutMode;

// Lookup table from LayoutMode ordinals to switch case labels.
public abstract class LayoutModeOrdinals {
	public static final int[] $SwitchMap$app$layout$LayoutMode;

	static {
		int[] ordinals = new int[LayoutMode.values().length];
		// A NoSuchFieldError for an absent constant is swallowed, so class initialization still
		// completes.
		try {
			ordinals[LayoutMode.PrimaryButtonAnchored.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[LayoutMode.FullPage.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$app$layout$LayoutMode = ordinals;
	}
}
