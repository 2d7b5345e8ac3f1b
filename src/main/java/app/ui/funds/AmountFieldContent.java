/*
 * Captures the arguments of the AmountField composable and calls it again with the same label,
 * change callback, bounds and modifier when invoked with a composer.
 */
package app.ui.funds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class AmountFieldContent implements kotlin.jvm.functions.Function2 {
   public final String label;
   public final kotlin.jvm.functions.Function1 onValueChange;
   public final double minValue;
   public final double maxValue;
   public final Modifier modifier;
   public final int flags;

   public AmountFieldContent(
      String label,
      kotlin.jvm.functions.Function1 onValueChange,
      double minValue,
      double maxValue,
      Modifier modifier,
      int flags
   ) {
      this.label = label;
      this.onValueChange = onValueChange;
      this.minValue = minValue;
      this.maxValue = maxValue;
      this.modifier = modifier;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // changedArg is not read. The flags captured at construction, with bit 0 set to mark the
      // call as forced and passed through updateChangedFlags, are sent as AmountField's changed
      // mask.
      FundsComponentsKt.AmountField(
         this.label,
         this.onValueChange,
         this.minValue,
         this.maxValue,
         this.modifier,
         composer,
         RecomposeScopeImplKt.updateChangedFlags(this.flags | 1)
      );
      return kotlin.Unit.INSTANCE;
   }
}
