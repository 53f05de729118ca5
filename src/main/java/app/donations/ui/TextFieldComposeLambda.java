/*
 * Restart lambda for FormTextField: it stores the field's text, change callback, label,
 * single-line flag, placeholder, keyboard options and max lines, and replays them with the current
 * composer.
 */
package app.donations.ui;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

public final class TextFieldComposeLambda implements Function2 {
    public final int changedBits;
    public final int count;
    public final String first;
    public final Function1 second;
    public final String label;
    public final boolean singleLine;
    public final String placeholder;
    public final KeyboardOptions keyboardOptions;
    /**
     * Nullable; passed through unchanged, null included.
     */
    public final Integer maxLines;

    public TextFieldComposeLambda(String first, Function1 second, String label, boolean singleLine, String placeholder, KeyboardOptions keyboardOptions, Integer maxLines, int changedBits, int count) {
        this.first = first;
        this.second = second;
        this.label = label;
        this.singleLine = singleLine;
        this.placeholder = placeholder;
        this.keyboardOptions = keyboardOptions;
        this.maxLines = maxLines;
        this.changedBits = changedBits;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) composerObject;
        ((Integer) changed).getClass();
        // changedBits with bit 0 set (e.g. 2 becomes 3) goes through updateChangedFlags, and count
        // is passed unchanged after it as the final argument. The incoming changed value is only
        // null-checked.
        FormTextFieldKt.FormTextField(this.first, this.second, this.label, this.singleLine, this.placeholder, this.keyboardOptions, this.maxLines, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.count);
        return unit;
    }
}
