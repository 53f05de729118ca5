/*
 * Suspension state for CardStatsHost.fetchAll, keeping no locals beyond label and result.
 * invokeSuspend re-enters fetchAll with null and 0 arguments. The COROUTINE_SUSPENDED marker is
 * returned as is, and any other value is wrapped by ResultBox.box before it goes back to the
 * caller.
 */
package app.flow3;

import app.coroutines.ResultBox;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendCallQ extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public int label;
   public Object result;
   public final CardStatsHost owner;

   public SuspendCallQ(CardStatsHost var1, Continuation var2) {
      super(var2);
      this.owner = var1;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      // The sign bit marks this call as a resumption of the suspended fetch.
      this.label |= -2147483648;
      Object var2 = this.owner.fetchAll(null, null, null, 0, this);
      return var2 == CoroutineSingletons.COROUTINE_SUSPENDED ? var2 : ResultBox.box(var2);
   }
}
