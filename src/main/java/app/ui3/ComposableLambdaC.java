/*
 * Restart lambda for IntHolder.renderCard. The thirteen captured values of one renderCard call are
 * replayed in constructor order, with the Composer that Compose passes to invoke. Three masks
 * travel with them and are treated differently: changed gets bit 0 set and is updated, the default
 * mask is updated as is, and xformFlags is forwarded untouched.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import methods.EmbeddedAppearance;

public final class ComposableLambdaC implements Function2 {
   public final Function0 $action;
   public final boolean $badge;
   public final boolean $callout;
   public final ComposableLambda $content;
   public final int $defaultFlags;
   public final boolean $frame;
   public final String $id;
   public final Modifier $modifier;
   public final EmbeddedAppearance $style;
   public final String $subtitle;
   public final String $text;
   public final String $title;
   public final Function3 $view;
   public final boolean $visible;
   public final int $xformFlags;
   public final int $changed;

   /**
    * The last three int parameters are, in order, the changed mask, the default mask and
    * xformFlags. Swapping them would feed renderCard the wrong skip and default information.
    */
   public ComposableLambdaC(boolean var1, boolean var2, boolean var3, boolean var4, ComposableLambda var5, String var6, String var7, String var8, Function0 var9, String var10, Modifier var11, EmbeddedAppearance var12, Function3 var13, int var14, int var15, int var16) {
      this.$visible = var1;
      this.$frame = var2;
      this.$badge = var3;
      this.$callout = var4;
      this.$content = var5;
      this.$title = var6;
      this.$subtitle = var7;
      this.$text = var8;
      this.$action = var9;
      this.$id = var10;
      this.$modifier = var11;
      this.$style = var12;
      this.$view = var13;
      this.$changed = var14;
      this.$defaultFlags = var15;
      this.$xformFlags = var16;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      boolean var4 = this.$visible;
      boolean var5 = this.$frame;
      boolean var6 = this.$badge;
      boolean var7 = this.$callout;
      ComposableLambda var8 = this.$content;
      String var9 = this.$title;
      String var10 = this.$subtitle;
      String var11 = this.$text;
      Function0 var12 = this.$action;
      String var13 = this.$id;
      Modifier var14 = this.$modifier;
      EmbeddedAppearance var15 = this.$style;
      Function3 var16 = this.$view;
      Composer var17 = (Composer)var1;
      // Setting bit 0 marks the restarted call as forced, so it runs its body instead of skipping.
      // For example, 0x10 becomes 0x11 before the update.
      int var18 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
      int var19 = RecomposeScopeImplKt.updateChangedFlags(this.$defaultFlags);
      // xformFlags bypasses updateChangedFlags, so the value from the first call reaches
      // renderCard unchanged.
      int var20 = this.$xformFlags;
      IntHolder.renderCard(var4, var5, var6, var7, var8, var9, var10, var11, var12, var13, var14, var15, var16, var17, var18, var19, var20);
      return Unit.INSTANCE;
   }
}
