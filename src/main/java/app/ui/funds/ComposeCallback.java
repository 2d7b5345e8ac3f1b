/*
 * Holds one double value and redraws either the funds BalanceCard or the shared BalanceAmount with
 * it. Kind is a constructor argument, so the caller picks the branch.
 */
package app.ui.funds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import balance.BalanceKt;

public final class ComposeCallback implements kotlin.jvm.functions.Function2 {
   public final double value;
   public final int flags;
   // 0 restarts the funds balance card, any other value the shared balance amount
   public final int kind;

   /**
    * Any kind other than 0, negative numbers included, falls to the BalanceAmount branch.
    */
   public ComposeCallback(double value, int flags, int kind) {
      this.kind = kind;
      this.value = value;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer;
      switch (this.kind) {
         case 0:
            composer = (Composer)composerArg;
            FundsComponentsKt.BalanceCard(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return kotlin.Unit.INSTANCE;
         default:
            composer = (Composer)composerArg;
            BalanceKt.BalanceAmount(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return kotlin.Unit.INSTANCE;
      }
   }
}
