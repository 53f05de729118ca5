/*
 * Restart lambda for two composables picked by $t: IntHolder.renderPanel for $t 0 and
 * CheckoutDialogs.show for $t 1. The constructors store their arguments into shared Object-typed
 * fields. invoke casts each field back to the type its constructor put there, then replays the
 * call with the received Composer and a forced changed mask.
 */
package app.ui3;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import checkout.CheckoutModel;
import dialogs.CheckoutDialogs;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import methods.ItemStyle;
import payment.PaymentConfig;

public final class ComposableLambdaE implements Function2 {
   /**
    * $uiState, $model and $config hold a CheckoutModel, a Function1 and a PaymentConfig for $t 1,
    * but a PaddingValues, an ItemStyle and a ComposableLambda for $t 0.
    */
   public final Object $config;
   public final boolean $enabled;
   public final Object $model;
   public final Modifier $modifier;
   /**
    * Holds a Function1 for $t 1 and a Function3 for $t 0. The casts in invoke depend on the
    * constructor that set $t.
    */
   public final Function $style;
   // Selects which composable is restarted by invoke.
   public final int $t;
   public final Object $uiState;
   public final int $changed;

   /**
    * Sets $t 1. The two Function1 arguments go into $style and $model in that order, and show
    * receives them in the same order.
    */
   public ComposableLambdaE(CheckoutModel var1, boolean var2, Modifier var3, Function1 var4, Function1 var5, PaymentConfig var6, int var7) {
      this.$t = 1;
      this.$uiState = var1;
      this.$enabled = var2;
      this.$modifier = var3;
      this.$style = var4;
      this.$model = var5;
      this.$config = var6;
      this.$changed = var7;
   }

   /**
    * Sets $t 0 and reuses the shared slots: the padding is stored in $uiState and the content
    * lambda in $config.
    */
   public ComposableLambdaE(boolean var1, PaddingValues var2, Function3 var3, Modifier var4, ItemStyle var5, ComposableLambda var6, int var7) {
      this.$t = 0;
      this.$enabled = var1;
      this.$uiState = var2;
      this.$style = var3;
      this.$modifier = var4;
      this.$model = var5;
      this.$config = var6;
      this.$changed = var7;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      int var3 = this.$t;
      Composer var4;
      CheckoutModel var6;
      boolean var7;
      Modifier var8;
      Function1 var9;
      Function1 var10;
      PaymentConfig var11;
      switch (var3) {
         case 0:
            var4 = (Composer)var1;
            boolean var12 = this.$enabled;
            PaddingValues var13 = (PaddingValues)this.$uiState;
            Function3 var14 = (Function3)this.$style;
            Modifier var15 = this.$modifier;
            ItemStyle var16 = (ItemStyle)this.$model;
            ComposableLambda var18 = (ComposableLambda)this.$config;
            int var20 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
            IntHolder.renderPanel(var12, var13, var14, var15, var16, var18, var4, var20);
            break;
         // Any $t other than 0 reaches this branch. Only the first constructor leaves fields whose
         // casts succeed here.
         default:
            var4 = (Composer)var1;
            var6 = (CheckoutModel)this.$uiState;
            var7 = this.$enabled;
            var8 = this.$modifier;
            var9 = (Function1)this.$style;
            var10 = (Function1)this.$model;
            var11 = (PaymentConfig)this.$config;
            int var21 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
            CheckoutDialogs.show(var6, var7, var8, var9, var10, var11, var4, var21);
      }

      return Unit.INSTANCE;
   }
}
