/*
 * Flow collector over a pn0 holder. Kind 0 reacts to a finished CoverBlockItem holding exactly one
 * item: it passes that item to f, then passes true to h. Other kinds react to an empty list by
 * passing false to h. Both kinds consult the same j flag, so h runs only for whichever emission
 * first finds it unset.
 */
package app.ui3;

import com.google.android.gms.internal.ads.pn0;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function1;
import methods.PaymentMethodUi;

public final class ItemListCollector implements FlowCollector {
   // Selects which collector body emit runs.
   public final int kind;
   public final pn0 state;

   public ItemListCollector(pn0 var1, int var2) {
      this.kind = var2;
      this.state = var1;
   }

   @Override
   public final Object emit(Object var1, Continuation var2) {
      pn0 var5;
      switch (this.kind) {
         case 0:
            CoverBlockItem var6 = (CoverBlockItem)var1;
            // Loading or failed blocks are skipped, as are lists with zero items or with more than
            // one.
            if (!var6.loading && !var6.failed) {
               List var3 = var6.items;
               if (var3.size() == 1) {
                  PaymentMethodUi var4 = (PaymentMethodUi)CollectionsKt.first(var3);
                  var5 = this.state;
                  ((Function1)var5.f).invoke(var4);
                  if (!((AtomicBoolean)var5.j).getAndSet(true)) {
                     ((Function1)var5.h).invoke(Boolean.TRUE);
                  }
               }
            }

            return Unit.INSTANCE;
         default:
            if (((List)var1).isEmpty()) {
               var5 = this.state;
               if (!((AtomicBoolean)var5.j).getAndSet(true)) {
                  ((Function1)var5.h).invoke(Boolean.FALSE);
               }
            }

            return Unit.INSTANCE;
      }
   }
}
