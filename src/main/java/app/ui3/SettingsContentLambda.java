/*
 * Restart lambda for BaseDonateFragment.render. It captures thirteen argument values of one call
 * plus the changed and default masks. On each invoke it replays the call with the Composer that
 * Compose passes in. No argument is recomputed apart from the changed mask.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import icons.IconSpec;
import methods.EmbeddedAppearance;

public final class SettingsContentLambda implements Function2 {
   public final Function3 $content;
   public final int $defaultFlags;
   public final boolean $enabled;
   public final String $hint;
   public final int $icon;
   public final String $id;
   public final IconSpec $label;
   public final Modifier $modifier;
   public final Function0 $onClick;
   public final boolean $selected;
   public final String $status;
   public final EmbeddedAppearance $style;
   public final String $subtitle;
   public final boolean $visible;
   public final int $changed;

   /**
    * The constructor takes the values in the order render expects them. var14 and var15 are the
    * changed and default masks, which end up after the Composer in the call.
    */
   public SettingsContentLambda(boolean var1, boolean var2, int var3, String var4, IconSpec var5, String var6, String var7, String var8, boolean var9, Function0 var10, Modifier var11, Function3 var12, EmbeddedAppearance var13, int var14, int var15) {
      this.$enabled = var1;
      this.$visible = var2;
      this.$icon = var3;
      this.$id = var4;
      this.$label = var5;
      this.$subtitle = var6;
      this.$status = var7;
      this.$hint = var8;
      this.$selected = var9;
      this.$onClick = var10;
      this.$modifier = var11;
      this.$content = var12;
      this.$style = var13;
      this.$changed = var14;
      this.$defaultFlags = var15;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      boolean var4 = this.$enabled;
      boolean var5 = this.$visible;
      int var6 = this.$icon;
      String var7 = this.$id;
      IconSpec var8 = this.$label;
      String var9 = this.$subtitle;
      String var10 = this.$status;
      String var11 = this.$hint;
      boolean var12 = this.$selected;
      Function0 var13 = this.$onClick;
      Modifier var14 = this.$modifier;
      Function3 var15 = this.$content;
      EmbeddedAppearance var16 = this.$style;
      Composer var17 = (Composer)var1;
      // Only the changed mask gets bit 0 forced and goes through updateChangedFlags. The default
      // mask is passed unaltered, so defaulted parameters stay defaulted.
      int var18 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
      int var19 = this.$defaultFlags;
      // render gets the values in constructor order, followed by the Composer and the two masks.
      // Reordering here would hand values to the wrong parameters, since several share a type:
      // four Strings and three booleans.
      BaseDonateFragment.render(var4, var5, var6, var7, var8, var9, var10, var11, var12, var13, var14, var15, var16, var17, var18, var19);
      return Unit.INSTANCE;
   }
}
