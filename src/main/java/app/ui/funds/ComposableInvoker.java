package app.ui.funds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart block for AmountEntrySection, replaying the captured arguments in the section's order.
 * amount is a boxed Double and may be null.
 */
public final class ComposableInvoker implements z3.p {
   public final String text;
   public final z3.l_2 onChange;
   public final Double amount;
   public final boolean enabled;
   public final z3.a_2 onConfirm;
   public final z3.a_2 onCancel;
   public final int flags;

   public ComposableInvoker(
      String text,
      z3.l_2 onChange,
      Double amount,
      boolean enabled,
      z3.a_2 onConfirm,
      z3.a_2 onCancel,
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
      // Setting bit 0 of the stored flags forces the restarted section to run.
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
      return h3.l0_2.a;
   }
}
