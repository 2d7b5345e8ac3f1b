/*
 * Holds the arguments of one of two amount composables and redraws it when invoked. Kind 0 feeds
 * AmountRange with an amount and optional bounds, and any other kind feeds the starline
 * AmountLabel with text, amount and a modifier. Both share the untyped slots firstArg and
 * secondArg, so what those slots hold depends on kind.
 */
package app.ui.funds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import starline.StarlineAmountKt;

public final class AmountComposable implements kotlin.jvm.functions.Function2 {
   // 0 restarts the amount range composable, any other value the starline amount label
   public final int kind;
   public final double amount;
   public final Object firstArg;
   public final Object secondArg;
   public final int flags;

   public AmountComposable(double amount, Double minValue, Double maxValue, int flags) {
      this.kind = 0;
      this.amount = amount;
      this.firstArg = minValue;
      this.secondArg = maxValue;
      this.flags = flags;
   }

   public AmountComposable(String text, double amount, Modifier modifier, int flags) {
      this.kind = 1;
      this.firstArg = text;
      this.amount = amount;
      this.secondArg = modifier;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer)composerArg;
            // The casts rely on kind and the two slots being set together by the same constructor.
            // Because kind is final, the pairing cannot change after construction.
            WalletComponentsKt.AmountRange(this.amount, (Double)this.firstArg, (Double)this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return kotlin.Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)composerArg;
            StarlineAmountKt.AmountLabel((String)this.firstArg, this.amount, (Modifier)this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}
