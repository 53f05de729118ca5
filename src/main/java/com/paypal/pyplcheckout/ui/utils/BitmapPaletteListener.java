/*
 * Receives the result of asynchronous palette generation and hands it to a static helper that
 * produces the outcome. Along with the palette, it passes the two colors, the label and the result
 * callback captured at construction, in that argument order with the colors first.
 */
package com.paypal.pyplcheckout.ui.utils;

import androidx.palette.graphics.Palette;

import kotlin.jvm.functions.Function1;

public final class BitmapPaletteListener implements Palette.PaletteAsyncListener {
    public final String label;
    public final int firstColor;
    public final int secondColor;
    public final Function1 onResult;

    public BitmapPaletteListener(String str, int i, int i2, Function1 function1) {
        this.label = str;
        this.firstColor = i;
        this.secondColor = i2;
        this.onResult = function1;
    }

    @Override // androidx.palette.graphics.Palette.PaletteAsyncListener
    public final void onGenerated(Palette palette) {
        BitmapColorUtils.onPaletteGenerated(this.firstColor, this.secondColor, this.label, this.onResult, palette);
    }
}
