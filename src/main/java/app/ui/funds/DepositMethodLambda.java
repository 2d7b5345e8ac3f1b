/*
 * Captures a withdraw screen state, a deposit method, an enabled switch, a three-argument
 * selection callback, confirm and cancel callbacks and a modifier. It passes all of them to
 * DepositMethodSection whenever it is invoked with a composer. Nothing is computed here; the
 * object only lets that section be redrawn on its own.
 */
package app.ui.funds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dorvatec.sattamatka.domain.model.DepositMethod;

public final class DepositMethodLambda implements kotlin.jvm.functions.Function2 {
   public final WithdrawUiState state;
   public final DepositMethod method;
   public final boolean enabled;
   public final kotlin.jvm.functions.Function3 onSelect;
   public final kotlin.jvm.functions.Function0 onConfirm;
   public final kotlin.jvm.functions.Function0 onCancel;
   public final Modifier modifier;
   public final int flags;

   public DepositMethodLambda(
      WithdrawUiState state,
      DepositMethod method,
      boolean enabled,
      kotlin.jvm.functions.Function3 onSelect,
      kotlin.jvm.functions.Function0 onConfirm,
      kotlin.jvm.functions.Function0 onCancel,
      Modifier modifier,
      int flags
   ) {
      this.state = state;
      this.method = method;
      this.enabled = enabled;
      this.onSelect = onSelect;
      this.onConfirm = onConfirm;
      this.onCancel = onCancel;
      this.modifier = modifier;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // The changed mask is rebuilt from the stored flags with bit 0 set rather than taken from
      // changedArg, which is never read.
      FundsComponentsKt.DepositMethodSection(
         this.state,
         this.method,
         this.enabled,
         this.onSelect,
         this.onConfirm,
         this.onCancel,
         this.modifier,
         composer,
         RecomposeScopeImplKt.updateChangedFlags(this.flags | 1)
      );
      return kotlin.Unit.INSTANCE;
   }
}
