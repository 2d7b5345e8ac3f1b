package app.ui.funds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Here kind is not a branch selector. It is forwarded as IndexedButton's first argument.
 */
public final class FlagLambda implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final boolean enabled;
   public final kotlin.jvm.functions.Function0 onClick;
   public final int flags;

   public FlagLambda(int kind, int flags, kotlin.jvm.functions.Function0 onClick, boolean enabled) {
      this.kind = kind;
      this.enabled = enabled;
      this.onClick = onClick;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // Bit 0 of the stored flags forces the button to run.
      FundsComponentsKt.IndexedButton(this.kind, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
      return kotlin.Unit.INSTANCE;
   }
}
