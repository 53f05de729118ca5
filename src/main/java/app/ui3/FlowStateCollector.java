/*
 * Flow collector driving a CardBinder. Kind 0 forwards filtered payloads to its sink. Kind 1
 * pushes null to the sink when a null arrives while the selection is loading. Other kinds call
 * onSelect with the current selection and false whenever true is emitted.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import labels.PaymentLabels;
import payloads.Payload;
import payloads.PayloadError;
import payloads.PayloadFailure;
import payloads.PayloadLoading;
import payloads.PayloadNote;

public final class FlowStateCollector implements FlowCollector {
   // Selects which collector body emit runs.
   public final int kind;
   public final CardBinder state;

   public FlowStateCollector(CardBinder var1, int var2) {
      this.kind = var2;
      this.state = var1;
   }

   @Override
   public final Object emit(Object var1, Continuation var2) {
      CardBinder var3;
      switch (this.kind) {
         case 0:
            Payload var5 = (Payload)var1;
            Unit var6 = Unit.INSTANCE;
            var3 = this.state;
            // A null payload passes only if the gate check returns true; a non-null payload always
            // reaches the filter.
            if (var5 != null || ((Boolean)var3.gate.check.invoke()).booleanValue()) {
               // Only note, error and failure payloads get a label. Every other payload, including
               // null, is filtered with a null label.
               String var4 = !(var5 instanceof PayloadNote) && !(var5 instanceof PayloadError) && !(var5 instanceof PayloadFailure) ? null : PaymentLabels.labelFor(var5);
               if (((Boolean)var3.filter.invoke(var4)).booleanValue()) {
                  var3.sink.push(var5);
               }
            }

            return var6;
         case 1:
            if (var1 == null) {
               var3 = this.state;
               if (var3.selection.getValue() instanceof PayloadLoading) {
                  var3.sink.push(null);
               }
            }

            return Unit.INSTANCE;
         default:
            if ((Boolean)var1) {
               var3 = this.state;
               var3.onSelect.invoke(var3.selection.getValue(), Boolean.FALSE);
            }

            return Unit.INSTANCE;
      }
   }
}
