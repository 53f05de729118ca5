/*
 * Holds the suspension state of PreviewContentTwo.save, using the same field layout as the load
 * continuation. invokeSuspend stores the resumed value in result and flags label. It then calls
 * save again with null and 0 arguments and this object as its continuation.
 */
package app.flow3;

import app.payments.core.PaymentNote;
import kotlin.coroutines.Continuation;
import refs.ScopeRef;

public final class SuspendCallB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public PreviewContentTwo L$0;
   public ScopeRef L$1;
   public int I$0;
   public PaymentNote L$2;
   public int label;
   public Object result;
   public final PreviewContentTwo owner;

   public SuspendCallB(PreviewContentTwo var1, Continuation var2) {
      super(var2);
      this.owner = var1;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      // The sign bit marks this call as a resumption of the suspended save.
      this.label |= -2147483648;
      return this.owner.save(null, null, 0, null, this);
   }
}
