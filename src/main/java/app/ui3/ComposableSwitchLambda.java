/*
 * Restart lambda that replays one of three composables with the received Composer and a forced
 * changed mask. Each of the three takes only the onRetry callback.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.payment2.PaymentPanel;
import kotlin.Unit;
import checks.Preconditions2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSwitchLambda implements Function2 {
   public final Function0 $onRetry;
   // Selects which composable is restarted by invoke.
   public final int kind;
   public final int $changed;

   /**
    * The changed mask comes first and kind second. kind 0 selects renderEmpty, 1 selects
    * Preconditions2.render, and any other value selects PaymentPanel.render.
    */
   public ComposableSwitchLambda(int var1, int var2, Function0 var3) {
      this.kind = var2;
      this.$onRetry = var3;
      this.$changed = var1;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      Function0 var3 = this.$onRetry;
      Composer var5 = (Composer)var1;
      int var6 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
      switch (this.kind) {
         case 0:
            CollectionSourceObserver.renderEmpty(var3, var5, var6);
            break;
         case 1:
            Preconditions2.render(var3, var5, var6);
            break;
         default:
            PaymentPanel.render(var3, var5, var6);
      }

      return Unit.INSTANCE;
   }
}
