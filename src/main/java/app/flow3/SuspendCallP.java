/*
 * Suspension state for CardStatsHost.fetch. L$0, L$1, L$2 and I$0 keep the host, PaymentDetails
 * and ServerOptionsState references plus one int. invokeSuspend records the resumed value, flags
 * label and calls fetch again with a null first argument.
 */
package app.flow3;

import billing.PaymentDetails;
import kotlin.coroutines.Continuation;
import options.ServerOptionsState;

public final class SuspendCallP extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public CardStatsHost L$0;
   public PaymentDetails L$1;
   public ServerOptionsState L$2;
   public int I$0;
   public int label;
   public Object result;
   public final CardStatsHost owner;

   public SuspendCallP(CardStatsHost var1, Continuation var2) {
      super(var2);
      this.owner = var1;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      // The sign bit marks this call as a resumption of the suspended fetch.
      this.label |= -2147483648;
      return this.owner.fetch(null, this);
   }
}
