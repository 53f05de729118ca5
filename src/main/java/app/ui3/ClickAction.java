/*
 * Zero-argument callback bound to one payment option. invoke forwards that option to the captured
 * onClick function and returns Unit, whatever the kind value, so whatever onClick returns is
 * discarded.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import methods.PaymentMethodUi;

public final class ClickAction implements Function0 {
   // Selects which click body invoke runs; both pass the option on.
   public final int kind;
   public final Function1 $onClick;
   public final PaymentMethodUi $option;

   public ClickAction(Function1 var1, PaymentMethodUi var2, int var3) {
      this.kind = var3;
      this.$onClick = var1;
      this.$option = var2;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            this.$onClick.invoke(this.$option);
            return Unit.INSTANCE;
         default:
            this.$onClick.invoke(this.$option);
            return Unit.INSTANCE;
      }
   }
}
