/*
 * Restart lambda that replays one of three row or section composables with the captured spec
 * object and edit flag. kind chooses the target: 0 is PaymentMethodRow.render, 1 is
 * PaymentMethodSection.render, and any other value is FormEntrySection.render. Each target
 * receives the same $spec field, cast to the type it expects.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.form2.FormEntry;
import app.form2.FormEntrySection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import methods.PaymentMethodUi;
import sections.SectionSpec;

public final class RecomposeAction implements Function2 {
   // Selects which composable is restarted by invoke.
   public final int kind;
   public final Object $spec;
   public final boolean $isEdit;
   public final int $changed;

   /**
    * General constructor. The caller supplies kind and must pass a spec of the matching type,
    * since invoke casts $spec according to kind.
    */
   public RecomposeAction(int var1, boolean var2, int var3, Object var4) {
      this.kind = var3;
      this.$spec = var4;
      this.$isEdit = var2;
      this.$changed = var1;
   }

   /**
    * Fixes kind 1, so $spec is a SectionSpec for every object built here.
    */
   public RecomposeAction(boolean var1, SectionSpec var2, int var3) {
      this.kind = 1;
      this.$isEdit = var1;
      this.$spec = var2;
      this.$changed = var3;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      boolean var3 = this.$isEdit;
      Composer var4 = (Composer)var1;
      int var5 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
      switch (this.kind) {
         case 0:
            PaymentMethodRow.render((PaymentMethodUi)this.$spec, var3, var4, var5);
            return Unit.INSTANCE;
         case 1:
            PaymentMethodSection.render(var3, (SectionSpec)this.$spec, var4, var5);
            return Unit.INSTANCE;
         default:
            FormEntrySection.render((FormEntry)this.$spec, var3, var4, var5);
            return Unit.INSTANCE;
      }
   }
}
