package app.flow3;

import kotlin.coroutines.Continuation;

/**
 * Continuation for CardStatsHost.refresh. Only the host itself is saved across suspension, in L$0.
 */
public final class SuspendCallS extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public CardStatsHost L$0;
   public int label;
   public Object result;
   public final CardStatsHost owner;

   public SuspendCallS(CardStatsHost var1, Continuation var2) {
      super(var2);
      this.owner = var1;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      // The sign bit marks this call as a resumption of the suspended refresh.
      this.label |= -2147483648;
      return this.owner.refresh(this);
   }
}
