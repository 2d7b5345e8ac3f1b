/*
 * A suspend block that calls load on a captured funds view model once per start. create copies the
 * model into a new instance with the given continuation, invoke runs that copy, and invokeSuspend
 * does the work without ever suspending.
 */
package app.ui.funds;

import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel;

public final class FundsLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final FundsViewModel model;

   public FundsLoadCoroutine(FundsViewModel model, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.model = model;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
      return new FundsLoadCoroutine(this.model, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((FundsLoadCoroutine)this.create(scope, (kotlin.coroutines.Continuation)continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed result passed in is rethrown here, so load never runs in that case.
      kotlin.ResultKt.throwOnFailure(result);
      this.model.load();
      return kotlin.Unit.INSTANCE;
   }
}
