package app.ui.funds;

import com.dorvatec.sattamatka.ui.screens.funds.FundsViewModel;

public final class FundsLoadCoroutine extends o3.j_2 implements z3.p {
   public final FundsViewModel model;

   public FundsLoadCoroutine(FundsViewModel model, m3.e_2 continuation) {
      super(2, continuation);
      this.model = model;
   }

   @Override
   public final m3.e_2 create(Object value, m3.e_2 continuation) {
      return new FundsLoadCoroutine(this.model, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((FundsLoadCoroutine)this.create((L3.I_2)scope, (m3.e_2)continuation)).invokeSuspend(h3.l0_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      n3.a_2 suspended = n3.a_2.COROUTINE_SUSPENDED;
      e0.q_2.Q(result);
      // Never suspends: load runs once per launch, and the coroutine completes right after.
      this.model.load();
      return h3.l0_2.a;
   }
}
