/*
 * Suspend lambda that switches the view model's editing state flow to true. create builds a fresh
 * copy bound to the same view model, and invoke runs it at once. invokeSuspend finishes without
 * suspending, so invoke returns Unit itself.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class CoroutineToggle extends SuspendLambda implements Function2<Object, Object, Object> {
   public final EditToggleHost viewModel;

   public CoroutineToggle(EditToggleHost var1, Continuation var2) {
      super(2, var2);
      this.viewModel = var1;
   }

   @Override
   public final Continuation create(Object var1, Continuation var2) {
      return new CoroutineToggle(this.viewModel, var2);
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      CoroutineToggle var3 = (CoroutineToggle)this.create(var1, (Continuation)var2);
      Unit var4 = Unit.INSTANCE;
      var3.invokeSuspend(var4);
      return var4;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      CoroutineSingletons var3 = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result passed in is rethrown here, before the flow is touched.
      ResultKt.throwOnFailure(var1);
      MutableStateFlow var2 = this.viewModel.editing;
      var2.setValue(Boolean.TRUE);
      return Unit.INSTANCE;
   }
}
