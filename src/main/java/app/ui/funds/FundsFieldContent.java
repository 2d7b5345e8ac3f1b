/*
 * Replays the FundsField composable with a captured label, value, copyable switch and copy
 * callback whenever it is invoked with a composer.
 */
package app.ui.funds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FundsFieldContent implements kotlin.jvm.functions.Function2 {
   public final String label;
   public final String value;
   public final boolean copyable;
   public final kotlin.jvm.functions.Function0 onCopy;
   /**
    * This is the changed mask at capture time. invoke sets bit 0 and passes it through
    * updateChangedFlags before passing it on.
    */
   public final int flags;
   /**
    * Unlike flags, extraFlags is passed to FundsField unchanged, with no bit update.
    */
   public final int extraFlags;

   public FundsFieldContent(
      String label, String value, boolean copyable, kotlin.jvm.functions.Function0 onCopy, int flags, int extraFlags
   ) {
      this.label = label;
      this.value = value;
      this.copyable = copyable;
      this.onCopy = onCopy;
      this.flags = flags;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      FundsComponentsKt.FundsField(
         this.label,
         this.value,
         this.copyable,
         this.onCopy,
         composer,
         RecomposeScopeImplKt.updateChangedFlags(this.flags | 1),
         this.extraFlags
      );
      return kotlin.Unit.INSTANCE;
   }
}
