/*
 * Action that copies the form model's current field value into the form's text input. A null value
 * becomes an empty string.
 */
package app.form2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeAction implements Function0 {
  public final int kind;
  public final FormState state;

  public InvokeAction(FormState state, int kind) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    // Both branches do identical work, so the value of kind does not change the outcome.
    switch (this.kind) {
      case 0:
        FormState state = this.state;
        TextInput input = state.textInput;
        // The value source is queried at invoke time, so each call copies whatever the field holds
        // at that moment.
        String text = (String) state.model.field.valueSource.invoke();
        input.setText(text == null ? "" : text);
        return Unit.INSTANCE;
      default:
        FormState state2 = this.state;
        TextInput input2 = state2.textInput;
        String text2 = (String) state2.model.field.valueSource.invoke();
        input2.setText(text2 == null ? "" : text2);
        return Unit.INSTANCE;
    }
  }
}
