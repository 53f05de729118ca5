/*
 * Restart lambda for CollectionSourceObserver.renderList. It captures all twelve value arguments
 * of one renderList call plus its two flag masks. When Compose calls invoke with a Composer, it
 * repeats that call with the same values. Only the two masks are reworked on each restart.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import icons.IconSpec;
import kotlin.jvm.functions.Function1;
import methods.PaymentMethodUi;

public final class ComposableLambdaB implements Function2 {
   public final ToggleMode $actions;
   public final Function2 $anchor;
   public final int $defaultFlags;
   public final boolean $editMode;
   public final ToggleInterface $groupConfig;
   public final List $items;
   public final Modifier $modifier;
   public final Function0 $onManageCardsClick;
   public final Function1 $onRemove;
   public final Function1 $onSafeSelect;
   public final Function0 $onSaveEdits;
   public final IconSpec $style;
   public final PaymentMethodUi $uiState;
   public final int $changed;

   /**
    * Constructor parameters follow renderList's order, not the field order. var13 and var14 are
    * the changed and default masks, which end up after the Composer in the call.
    */
   public ComposableLambdaB(List var1, PaymentMethodUi var2, ToggleMode var3, ToggleInterface var4, boolean var5, Function0 var6, Function1 var7, Function1 var8, IconSpec var9, Modifier var10, Function2 var11, Function0 var12, int var13, int var14) {
      this.$items = var1;
      this.$uiState = var2;
      this.$actions = var3;
      this.$groupConfig = var4;
      this.$editMode = var5;
      this.$onSaveEdits = var6;
      this.$onSafeSelect = var7;
      this.$onRemove = var8;
      this.$style = var9;
      this.$modifier = var10;
      this.$anchor = var11;
      this.$onManageCardsClick = var12;
      this.$changed = var13;
      this.$defaultFlags = var14;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      List var4 = this.$items;
      PaymentMethodUi var5 = this.$uiState;
      ToggleMode var6 = this.$actions;
      ToggleInterface var7 = this.$groupConfig;
      boolean var8 = this.$editMode;
      Function0 var9 = this.$onSaveEdits;
      Function1 var10 = this.$onSafeSelect;
      Function1 var11 = this.$onRemove;
      IconSpec var12 = this.$style;
      Modifier var13 = this.$modifier;
      Function2 var14 = this.$anchor;
      Function0 var15 = this.$onManageCardsClick;
      Composer var16 = (Composer)var1;
      // OR-ing in bit 0 makes the restarted call treat its arguments as forced to recompose. For
      // example, a captured mask of 0x6 becomes 0x7 before updateChangedFlags adjusts it.
      int var17 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
      // The default mask is updated without the extra bit, so the set of parameters that used
      // defaults stays as it was in the first call.
      int var18 = RecomposeScopeImplKt.updateChangedFlags(this.$defaultFlags);
      CollectionSourceObserver.renderList(var4, var5, var6, var7, var8, var9, var10, var11, var12, var13, var14, var15, var16, var17, var18);
      return Unit.INSTANCE;
   }
}
