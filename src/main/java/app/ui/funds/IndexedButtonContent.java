/*
 * Replays IndexedButton with a stored index, enabled switch and click callback when invoked with a
 * composer.
 */
package app.ui.funds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart block for IndexedButton. index is forwarded as the button's first argument.
 */
public final class IndexedButtonContent implements kotlin.jvm.functions.Function2 {
   public final int index;
   public final boolean enabled;
   public final kotlin.jvm.functions.Function0 onClick;
   public final int flags;

   /**
    * The constructor takes flags and onClick before enabled, but invoke passes index, enabled,
    * onClick. Call sites must follow this constructor's order, not the button's.
    */
   public IndexedButtonContent(int index, int flags, kotlin.jvm.functions.Function0 onClick, boolean enabled) {
      this.index = index;
      this.enabled = enabled;
      this.onClick = onClick;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      FundsComponentsKt.IndexedButton(this.index, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
      return kotlin.Unit.INSTANCE;
   }
}
