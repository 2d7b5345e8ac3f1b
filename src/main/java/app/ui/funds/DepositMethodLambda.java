package app.ui.funds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dorvatec.sattamatka.domain.model.DepositMethod;

/**
 * Restart block for DepositMethodSection. It replays the captured state, method, callbacks and
 * modifier, and ignores the incoming changed value.
 */
public final class DepositMethodLambda implements z3.p {
   public final WithdrawUiState viewModel;
   public final DepositMethod method;
   public final boolean enabled;
   public final z3.q_2 onSelect;
   public final z3.a_2 onConfirm;
   public final z3.a_2 onCancel;
   public final Modifier modifier;
   public final int flags;

   public DepositMethodLambda(
      WithdrawUiState viewModel,
      DepositMethod method,
      boolean enabled,
      z3.q_2 onSelect,
      z3.a_2 onConfirm,
      z3.a_2 onCancel,
      Modifier modifier,
      int flags
   ) {
      this.viewModel = viewModel;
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
      // The stored flags get bit 0 set before updateChangedFlags, forcing the section to run
      // rather than skip.
      FundsComponentsKt.DepositMethodSection(
         this.viewModel,
         this.method,
         this.enabled,
         this.onSelect,
         this.onConfirm,
         this.onCancel,
         this.modifier,
         composer,
         RecomposeScopeImplKt.updateChangedFlags(this.flags | 1)
      );
      return h3.l0_2.a;
   }
}
