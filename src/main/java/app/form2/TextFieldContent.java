/*
 * Compose restart lambda for the text field. The constructor captures every argument of one
 * CvcRecollectionTextField.textField call: value, labels, colors, item source, error flag,
 * transformation, layout direction, keyboard settings and callbacks. Each invoke repeats that call
 * with the composer it receives, so the field can be redrawn with identical inputs without the
 * caller rebuilding them.
 */
package app.form2;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
  public final TextFieldData colors;
  /**
   * These two change masks come from the original call and are handed back on every rerun.
   */
  public final int changed;
  public final int changed1;
  public final boolean enabled;
  public final String hint;
  public final boolean isError;
  public final boolean isPassword;
  public final String label;
  public final LayoutDirection layoutDirection;
  public final Function1 onTextLayout;
  public final Function1 onValueChange;
  public final boolean readOnly;
  public final boolean singleLine;
  public final ItemSource source;
  public final Modifier modifier;
  public final TextFieldValue value;
  public final KeyboardActions keyboardActions;
  public final KeyboardOptions keyboardOptions;
  public final VisualTransformation visualTransformation;

  public TextFieldContent(TextFieldValue value, boolean enabled, boolean readOnly, String label, String hint, TextFieldData colors, boolean singleLine, boolean isPassword, ItemSource source, boolean isError, Modifier modifier, VisualTransformation visualTransformation, LayoutDirection layoutDirection, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, Function1 onValueChange, Function1 onTextLayout, int changed, int changed1) {
    this.value = value;
    this.enabled = enabled;
    this.readOnly = readOnly;
    this.label = label;
    this.hint = hint;
    this.colors = colors;
    this.singleLine = singleLine;
    this.isPassword = isPassword;
    this.source = source;
    this.isError = isError;
    this.modifier = modifier;
    this.visualTransformation = visualTransformation;
    this.layoutDirection = layoutDirection;
    this.keyboardOptions = keyboardOptions;
    this.keyboardActions = keyboardActions;
    this.onValueChange = onValueChange;
    this.onTextLayout = onTextLayout;
    this.changed = changed;
    this.changed1 = changed1;
  }

  @Override
  public final Object invoke(Object composerObject, Object changedObject) {
    Composer composer = (Composer) composerObject;
    ((Integer) changedObject).intValue();
    // Only the first mask gets its low bit set before normalization; the second is normalized as
    // stored. The integer passed to invoke is unboxed and then ignored.
    int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
    int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
    TextFieldValue value = this.value;
    Function1 onValueChange = this.onValueChange;
    Function1 onTextLayout = this.onTextLayout;
    // The argument order mirrors the constructor's. A new parameter must be added to the fields,
    // the constructor and this call together.
    CvcRecollectionTextField.textField(value, this.enabled, this.readOnly, this.label, this.hint, this.colors, this.singleLine, this.isPassword, this.source, this.isError, this.modifier, this.visualTransformation, layoutDirection, keyboardOptions, keyboardActions, onValueChange, onTextLayout, composer, flags, flags1);
    return Unit.INSTANCE;
  }
}
