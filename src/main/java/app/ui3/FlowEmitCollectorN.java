/*
 * Flow collector bound to one PaymentViewModel, where kind picks what each emitted value does.
 * Kind 0 hands a DescribedParcelable to parcelHandler, kind 1 ignores the value and calls refresh,
 * and any other kind writes a Boolean into toggleState. emit never suspends.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.contract.DescribedParcelable;
import viewmodels.PaymentViewModel;

public final class FlowEmitCollectorN implements FlowCollector {
   // Selects which collector body emit runs.
   public final int kind;
   public final PaymentViewModel viewModel;

   public FlowEmitCollectorN(PaymentViewModel var1, int var2) {
      this.kind = var2;
      this.viewModel = var1;
   }

   @Override
   public final Object emit(Object var1, Continuation var2) {
      switch (this.kind) {
         case 0:
            DescribedParcelable var4 = (DescribedParcelable)var1;
            this.viewModel.parcelHandler.handle(var4, true);
            return Unit.INSTANCE;
         case 1:
            this.viewModel.refresh();
            return Unit.INSTANCE;
         default:
            // The cast fails with ClassCastException if a non-Boolean value reaches this default
            // kind.
            Boolean var3 = (Boolean)var1;
            MutableStateFlow var5 = this.viewModel.toggleState;
            var5.setValue(var3);
            return Unit.INSTANCE;
      }
   }
}
