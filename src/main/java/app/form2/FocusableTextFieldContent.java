/*
 * Compose restart lambda for the focusable text field. The constructor captures every argument of
 * one CvcRecollectionTextField.focusableTextField call, and each invoke repeats that call with the
 * composer it receives. This lets the runtime redraw the field with the same inputs.
 */
package app.form2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FocusableTextFieldContent implements Function2 {
  public final boolean enabled;
  /**
   * Change masks captured from the original call and reused on every rerun.
   */
  public final int changed;
  public final int changed1;
  public final int imeAction;
  public final int maxLines;
  public final int minLines;
  public final Modifier modifier;
  public final Function1 onValueChange;
  public final boolean readOnly;
  public final boolean singleLine;
  public final FocusRequester focusRequester;
  public final SignUpParams signUpParams;
  public FocusableTextFieldContent(SignUpParams signUpParams, boolean enabled, int imeAction, Modifier modifier, Function1 onValueChange, int minLines, int maxLines, FocusRequester focusRequester, boolean readOnly, boolean singleLine, int changed, int changed1) {
    this.signUpParams = signUpParams;
    this.enabled = enabled;
    this.imeAction = imeAction;
    this.modifier = modifier;
    this.onValueChange = onValueChange;
    this.minLines = minLines;
    this.maxLines = maxLines;
    this.focusRequester = focusRequester;
    this.readOnly = readOnly;
    this.singleLine = singleLine;
    this.changed = changed;
    this.changed1 = changed1;
  }

  @Override
  public final Object invoke(Object composerObject, Object changedObject) {
    // The second argument is unboxed but not used; only the stored masks decide the flags.
    Composer composer = (Composer) composerObject;
    ((Integer) changedObject).intValue();
    // The low bit of changed is set before updateChangedFlags normalizes it, while changed1 is
    // passed on exactly as stored.
    int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
    int changed1 = this.changed1;
    // Arguments follow the constructor's order. Adding a parameter means updating the field, the
    // constructor and this call together.
    CvcRecollectionTextField.focusableTextField(signUpParams, enabled, imeAction, modifier, onValueChange, minLines, maxLines, focusRequester, readOnly, singleLine, composer, flags, changed1);
    return Unit.INSTANCE;
  }
}
