/*
 * Zero-argument action on a CardBinder, selected by $id. Ids 0 and 1 pass a fresh PayloadDraft or
 * PayloadEmpty through onSelect with false, then call onDismiss if one is set. Id 2 moves the
 * binder to the error state, and anything else moves it to the loading state.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import payloads.PayloadDraft;
import payloads.PayloadEmpty;

public final class RunnableAction implements Function0 {
   public final int $id;
   public final CardBinder this$0;

   public RunnableAction(CardBinder var1, int var2) {
      this.$id = var2;
      this.this$0 = var1;
   }

   @Override
   public final Object invoke() {
      CardBinder var1;
      Function0 var2;
      switch (this.$id) {
         case 0:
            var1 = this.this$0;
            var1.onSelect.invoke(new PayloadDraft(null, null, null, 7), false);
            var2 = var1.onDismiss;
            // onDismiss can be null, in which case the dismissal is skipped rather than failing.
            if (var2 != null) {
               var2.invoke();
            }
            break;
         case 1:
            var1 = this.this$0;
            var1.onSelect.invoke(PayloadEmpty.INSTANCE, false);
            var2 = var1.onDismiss;
            if (var2 != null) {
               var2.invoke();
            }
            break;
         case 2:
            ErrorUiState var3 = ErrorUiState.INSTANCE;
            this.this$0.transition(var3);
            break;
         default:
            LoadingUiState var4 = LoadingUiState.INSTANCE;
            this.this$0.transition(var4);
      }

      return Unit.INSTANCE;
   }
}
