package app.ui3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Continuation for FlowCollector.emit. It saves no locals; only result and label survive suspension.
 */
public final class CollectorEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final FlowCollector this$0;

   public CollectorEmitContinuation(FlowCollector var1, Continuation var2) {
      super(var2);
      this.this$0 = var1;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      this.result = var1;
      // The sign bit marks this call as a resumption of the suspended emit.
      this.label |= -2147483648;
      return this.this$0.emit(null, this);
   }
}
