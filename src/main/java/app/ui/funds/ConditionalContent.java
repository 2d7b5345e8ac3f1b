/*
 * Redraws either the funds FlagIndicator or the shared StatusMessage from one boolean and one
 * untyped payload. The branch is chosen by a kind that the caller supplies.
 */
package app.ui.funds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import status.StatusKt;

public final class ConditionalContent implements kotlin.jvm.functions.Function2 {
   // 0 treats the payload as a Modifier, any other value as a message String
   public final int kind;
   public final boolean flag;
   /**
    * The payload must be a Modifier when kind is 0 and a String otherwise. The cast in invoke
    * throws ClassCastException if the caller pairs them wrongly.
    */
   public final Object payload;
   public final int flags;

   /**
    * Arguments arrive as flags, flag, kind, payload, an order that differs from the one invoke
    * uses.
    */
   public ConditionalContent(int flags, boolean flag, int kind, Object payload) {
      this.kind = kind;
      this.flag = flag;
      this.payload = payload;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer;
      switch (this.kind) {
         case 0:
            composer = (Composer)composerArg;
            FundsComponentsKt.FlagIndicator(this.flag, (Modifier)this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return kotlin.Unit.INSTANCE;
         default:
            composer = (Composer)composerArg;
            StatusKt.StatusMessage(this.flag, (String)this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
            return kotlin.Unit.INSTANCE;
      }
   }
}
