/*
 * Replays the AmountEntrySection composable with the captured text, change callback, amount,
 * enabled switch and confirm and cancel callbacks when called with a composer. The fields go out
 * in constructor order, and the only added arguments are the composer and the stored flags with
 * bit 0 set.
 */
package app.ui.funds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableInvoker implements kotlin.jvm.functions.Function2 {
   public final String text;
   public final kotlin.jvm.functions.Function1 onChange;
   /**
    * The amount is a boxed Double, so it may be null, and it is forwarded without unboxing.
    */
   public final Double amount;
   public final boolean enabled;
   public final kotlin.jvm.functions.Function0 onConfirm;
   public final kotlin.jvm.functions.Function0 onCancel;
   public final int flags;

   public ComposableInvoker(
      String text,
      kotlin.jvm.functions.Function1 onChange,
      Double amount,
      boolean enabled,
      kotlin.jvm.functions.Function0 onConfirm,
      kotlin.jvm.functions.Function0 onCancel,
      int flags
   ) {
      this.text = text;
      this.onChange = onChange;
      this.amount = amount;
      this.enabled = enabled;
      this.onConfirm = onConfirm;
      this.onCancel = onCancel;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      FundsComponentsKt.AmountEntrySection(
         this.text,
         this.onChange,
         this.amount,
         this.enabled,
         this.onConfirm,
         this.onCancel,
         composer,
         RecomposeScopeImplKt.updateChangedFlags(this.flags | 1)
      );
      return kotlin.Unit.INSTANCE;
   }
}
