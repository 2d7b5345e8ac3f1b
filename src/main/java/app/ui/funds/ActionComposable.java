/*
 * Stores the arguments of a titled action row so the row can be redrawn on its own, replaying them
 * into one of two TitledAction composables. The constructor that builds the object fixes kind for
 * good, and each call to invoke reads kind to choose the target.
 */
package app.ui.funds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import starline.StarlineComponentsKt;

public final class ActionComposable implements kotlin.jvm.functions.Function2 {
   // 0 restarts the wallet composable, any other value the starline one
   public final int kind;
   public final String title;
   public final String subtitle;
   public final kotlin.jvm.functions.Function1 onClick;
   public final int flags;

   public ActionComposable(String title, String subtitle, kotlin.jvm.functions.Function1 onClick, int flags) {
      // This parameter order sets kind to 1, so invoke always takes the starline branch for
      // objects made here.
      this.kind = 1;
      this.title = title;
      this.subtitle = subtitle;
      this.onClick = onClick;
      this.flags = flags;
   }

   public ActionComposable(String title, kotlin.jvm.functions.Function1 onClick, String subtitle, int flags) {
      // Putting onClick before subtitle gives a separate signature that sets kind to 0. Both
      // branches still pass title, subtitle and onClick in the same order.
      this.kind = 0;
      this.title = title;
      this.onClick = onClick;
      this.subtitle = subtitle;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer $composer = (Composer)composerArg;
      switch (this.kind) {
         case 0:
            WalletComponentsKt.TitledAction(
               this.title,
               this.subtitle,
               this.onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1)
            );
            return kotlin.Unit.INSTANCE;
         default:
            StarlineComponentsKt.TitledAction(
               this.title,
               this.subtitle,
               this.onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1)
            );
            return kotlin.Unit.INSTANCE;
      }
   }
}
