/*
 * Restart lambda shared by two composables, IntHolder.renderRow and IntHolder.renderBlock. Each
 * constructor fixes kind and fills the same fields, but the three Object fields hold different
 * types depending on the constructor: PaddingValues, Function3 and Function0 for renderRow, and
 * three Strings for renderBlock. invoke casts them back to match kind and replays the call with
 * the Composer it receives.
 */
package app.ui3;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import methods.EmbeddedAppearance;

public final class ComposableLambdaD implements Function2 {
   // Selects which composable is restarted by invoke.
   public final int kind;
   public final EmbeddedAppearance $style;
   public final boolean $enabled;
   public final boolean $visible;
   /**
    * $padding, $view and $action are typed Object because their content depends on the
    * constructor. Reading them with the other kind's casts throws ClassCastException.
    */
   public final Object $padding;
   public final Modifier $modifier;
   public final Object $view;
   public final Object $action;
   public final ComposableLambda $content;
   public final int $changed;

   /**
    * Sets kind 0, so invoke replays renderRow. The last int is the changed mask.
    */
   public ComposableLambdaD(EmbeddedAppearance var1, boolean var2, boolean var3, PaddingValues var4, Modifier var5, Function3 var6, Function0 var7, ComposableLambda var8, int var9) {
      this.kind = 0;
      this.$style = var1;
      this.$enabled = var2;
      this.$visible = var3;
      this.$padding = var4;
      this.$modifier = var5;
      this.$view = var6;
      this.$action = var7;
      this.$content = var8;
      this.$changed = var9;
   }

   /**
    * Sets kind 1, which falls to the default branch of invoke and replays renderBlock with the
    * three Strings.
    */
   public ComposableLambdaD(boolean var1, boolean var2, ComposableLambda var3, String var4, String var5, String var6, EmbeddedAppearance var7, Modifier var8, int var9) {
      this.kind = 1;
      this.$enabled = var1;
      this.$visible = var2;
      this.$content = var3;
      this.$padding = var4;
      this.$view = var5;
      this.$action = var6;
      this.$style = var7;
      this.$modifier = var8;
      this.$changed = var9;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      switch(this.kind) {
         case 0:
            EmbeddedAppearance var3 = this.$style;
            boolean var4 = this.$enabled;
            boolean var5 = this.$visible;
            PaddingValues var6 = (PaddingValues)this.$padding;
            Modifier var7 = this.$modifier;
            Function3 var8 = (Function3)this.$view;
            Function0 var9 = (Function0)this.$action;
            ComposableLambda var10 = this.$content;
            Composer var11 = (Composer)var1;
            // Bit 0 is forced into the changed mask before it is updated. Neither kind captures a
            // default mask.
            int var12 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
            IntHolder.renderRow(var3, var4, var5, var6, var7, var8, var9, var10, var11, var12);
            break;
         default:
            Composer var13 = (Composer)var1;
            int var14 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
            EmbeddedAppearance var15 = this.$style;
            Modifier var16 = this.$modifier;
            boolean var17 = this.$enabled;
            boolean var18 = this.$visible;
            ComposableLambda var19 = this.$content;
            String var20 = (String)this.$padding;
            String var21 = (String)this.$view;
            String var22 = (String)this.$action;
            // renderBlock takes the booleans, content and Strings before the style and modifier,
            // so the argument order here differs from the field reads above.
            IntHolder.renderBlock(var17, var18, var19, var20, var21, var22, var15, var16, var13, var14);
      }

      return Unit.INSTANCE;
   }
}
